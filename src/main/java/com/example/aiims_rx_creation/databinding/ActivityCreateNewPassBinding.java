/*
 * Binds the activity_create_new_pass layout, a RelativeLayout root with twelve required children,
 * to typed fields. inflate builds the tree and defers to bind, which looks up each child by id,
 * stops at the first absent one with an exception naming it, and otherwise hands all views to the
 * private constructor. Each field then holds a fixed, non-null view for the instance's lifetime.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class ActivityCreateNewPassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appNameTextView;

  /**
   * The two EditText fields share a type, so their ids could be swapped in the layout without bind
   * noticing; only presence and class are checked.
   */
  @NonNull
  public final EditText confirmPasswordEditText;

  @NonNull
  public final TextView crTv;

  @NonNull
  public final TextView crTv2;

  @NonNull
  public final TextView doctorLoginTextView;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CardView loaderOverlay;

  /**
   * Typed as the dotsloading library's LoadingCircleFady; the view under loadingWavy must be that
   * class or a subclass.
   */
  @NonNull
  public final LoadingCircleFady loadingWavy;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final EditText newPassswordEditText;

  /**
   * Looked up under id save_Button, not saveButton; renaming that id in the layout requires
   * changing the lookup below.
   */
  @NonNull
  public final Button saveButton;

  /**
   * Private, so the only route to an instance is bind with every view already found.
   */
  private ActivityCreateNewPassBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appNameTextView, @NonNull EditText confirmPasswordEditText,
      @NonNull TextView crTv, @NonNull TextView crTv2, @NonNull TextView doctorLoginTextView,
      @NonNull LinearLayout headerContainer, @NonNull CardView loaderOverlay,
      @NonNull LoadingCircleFady loadingWavy, @NonNull TextView locationTextView,
      @NonNull ImageView logoImageView, @NonNull EditText newPassswordEditText,
      @NonNull Button saveButton) {
    this.rootView = rootView;
    this.appNameTextView = appNameTextView;
    this.confirmPasswordEditText = confirmPasswordEditText;
    this.crTv = crTv;
    this.crTv2 = crTv2;
    this.doctorLoginTextView = doctorLoginTextView;
    this.headerContainer = headerContainer;
    this.loaderOverlay = loaderOverlay;
    this.loadingWavy = loadingWavy;
    this.locationTextView = locationTextView;
    this.logoImageView = logoImageView;
    this.newPassswordEditText = newPassswordEditText;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params apply and nothing is attached.
   */
  @NonNull
  public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent, not the
    // inflated root that bind must receive.
    View root = inflater.inflate(R.layout.activity_create_new_pass, parent, false);
    // parent must be non-null when attachToParent is true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order; when several views are missing only the first is reported,
    // because id still holds it at the break.
    missingId: {
      id = R.id.appNameTextView;
      TextView appNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (appNameTextView == null) {
        break missingId;
      }

      id = R.id.confirmPasswordEditText;
      EditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordEditText == null) {
        break missingId;
      }

      id = R.id.crTv;
      TextView crTv = ViewBindings.findChildViewById(rootView, id);
      if (crTv == null) {
        break missingId;
      }

      id = R.id.crTv2;
      TextView crTv2 = ViewBindings.findChildViewById(rootView, id);
      if (crTv2 == null) {
        break missingId;
      }

      id = R.id.doctorLoginTextView;
      TextView doctorLoginTextView = ViewBindings.findChildViewById(rootView, id);
      if (doctorLoginTextView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.loaderOverlay;
      CardView loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = R.id.loadingWavy;
      // As with every lookup, a view of another class under this id throws ClassCastException at
      // this assignment rather than reaching the null check.
      LoadingCircleFady loadingWavy = ViewBindings.findChildViewById(rootView, id);
      if (loadingWavy == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.newPassswordEditText;
      EditText newPassswordEditText = ViewBindings.findChildViewById(rootView, id);
      if (newPassswordEditText == null) {
        break missingId;
      }

      id = R.id.save_Button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityCreateNewPassBinding((RelativeLayout) rootView, appNameTextView,
          confirmPasswordEditText, crTv, crTv2, doctorLoginTextView, headerContainer, loaderOverlay,
          loadingWavy, locationTextView, logoImageView, newPassswordEditText, saveButton);
    }
    // Example: a layout lacking crTv2 produces a message ending in id/crTv2, the qualified name
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
