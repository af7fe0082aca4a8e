/*
 * Gives typed access to the views of the fragment_home layout, so callers never look them up by id
 * themselves. Either inflate overload builds the view tree from that resource, may attach it to a
 * parent, and passes the root to bind. bind finds sixteen child views by id and gives them to the
 * private constructor, so an instance exists only when every one of them was found. Callers then
 * read the public final fields, and getRoot returns the top-level RelativeLayout.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout: the view bind searched and the one getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field here, this is public and final: it is set once in the constructor and
   * stays tied to the view tree bind searched.
   */
  @NonNull
  public final TextView TextViewusername;

  @NonNull
  public final MaterialButton appointmentButton;

  @NonNull
  public final TextView appointmentButtonText;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final ImageView imageHomeFragment;

  @NonNull
  public final LinearLayout opdButtonsLayout;

  @NonNull
  public final MaterialButton opdCard;

  @NonNull
  public final TextView opdCardText;

  @NonNull
  public final MaterialButton opdLiteButton;

  @NonNull
  public final MaterialButton referralButton;

  @NonNull
  public final TextView referralButtonText;

  @NonNull
  public final CardView specialtyCardView;

  @NonNull
  public final TextView specialtyTextView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final CardView topHomeCV;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TextViewusername, @NonNull MaterialButton appointmentButton,
      @NonNull TextView appointmentButtonText, @NonNull TextView dashboardTitle,
      @NonNull TextView greeting, @NonNull ImageView imageHomeFragment,
      @NonNull LinearLayout opdButtonsLayout, @NonNull MaterialButton opdCard,
      @NonNull TextView opdCardText, @NonNull MaterialButton opdLiteButton,
      @NonNull MaterialButton referralButton, @NonNull TextView referralButtonText,
      @NonNull CardView specialtyCardView, @NonNull TextView specialtyTextView,
      @NonNull LinearLayout topBar, @NonNull CardView topHomeCV) {
    this.rootView = rootView;
    this.TextViewusername = TextViewusername;
    this.appointmentButton = appointmentButton;
    this.appointmentButtonText = appointmentButtonText;
    this.dashboardTitle = dashboardTitle;
    this.greeting = greeting;
    this.imageHomeFragment = imageHomeFragment;
    this.opdButtonsLayout = opdButtonsLayout;
    this.opdCard = opdCard;
    this.opdCardText = opdCardText;
    this.opdLiteButton = opdLiteButton;
    this.referralButton = referralButton;
    this.referralButtonText = referralButtonText;
    this.specialtyCardView = specialtyCardView;
    this.specialtyTextView = specialtyTextView;
    this.topBar = topBar;
    this.topHomeCV = topHomeCV;
  }

  /**
   * Returns the same view that bind received, typed as RelativeLayout because bind cast it to that
   * type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until the root is added somewhere.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced without a
   * check.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but false is passed so the
    // inflater does not attach the root. Attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens here, after inflation and before bind. A null parent with true fails here
    // with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must contain every required id below it, and it must be a RelativeLayout. A missing
   * view leads to the NullPointerException at the end, and the wrong root type leads to a
   * ClassCastException at construction.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Each step sets id before looking it up, so when a break runs, id holds the view that was not
    // found.
    missingId: {
      // Lookups run in field order, and the first absent view decides the message. For example, if
      // greeting and topBar are both absent, the loop stops at greeting, and the error names
      // greeting.
      id = R.id.TextViewusername;
      TextView TextViewusername = ViewBindings.findChildViewById(rootView, id);
      if (TextViewusername == null) {
        break missingId;
      }

      id = R.id.appointmentButton;
      MaterialButton appointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButton == null) {
        break missingId;
      }

      id = R.id.appointmentButtonText;
      TextView appointmentButtonText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentButtonText == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.imageHomeFragment;
      ImageView imageHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeFragment == null) {
        break missingId;
      }

      id = R.id.opdButtonsLayout;
      LinearLayout opdButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (opdButtonsLayout == null) {
        break missingId;
      }

      id = R.id.opdCard;
      MaterialButton opdCard = ViewBindings.findChildViewById(rootView, id);
      if (opdCard == null) {
        break missingId;
      }

      id = R.id.opdCardText;
      TextView opdCardText = ViewBindings.findChildViewById(rootView, id);
      if (opdCardText == null) {
        break missingId;
      }

      id = R.id.opdLiteButton;
      MaterialButton opdLiteButton = ViewBindings.findChildViewById(rootView, id);
      if (opdLiteButton == null) {
        break missingId;
      }

      id = R.id.referralButton;
      MaterialButton referralButton = ViewBindings.findChildViewById(rootView, id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.referralButtonText;
      TextView referralButtonText = ViewBindings.findChildViewById(rootView, id);
      if (referralButtonText == null) {
        break missingId;
      }

      id = R.id.specialtyCardView;
      CardView specialtyCardView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyCardView == null) {
        break missingId;
      }

      id = R.id.specialtyTextView;
      TextView specialtyTextView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyTextView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topHomeCV;
      CardView topHomeCV = ViewBindings.findChildViewById(rootView, id);
      if (topHomeCV == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast assumes the layout's top
      // element is a RelativeLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, TextViewusername, appointmentButton,
          appointmentButtonText, dashboardTitle, greeting, imageHomeFragment, opdButtonsLayout,
          opdCard, opdCardText, opdLiteButton, referralButton, referralButtonText,
          specialtyCardView, specialtyTextView, topBar, topHomeCV);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
