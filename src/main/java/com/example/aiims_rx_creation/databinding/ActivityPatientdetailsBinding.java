/*
 * Binds the activity_patientdetails layout to typed view references. Either inflate method builds
 * the view tree from the layout resource, can add it to a parent, and then hands the root to bind.
 * bind looks up each required child by resource ID and builds the holder only after every lookup
 * succeeds, so every public field of a constructed instance refers to a real view. A missing ID
 * stops binding with a NullPointerException that names that ID, so no half-filled object is ever
 * returned. The root is kept privately and exposed through getRoot.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind, so holding one means all 27 child lookups succeeded and none of
 * the public fields is null.
 */
public final class ActivityPatientdetailsBinding implements ViewBinding {
  /**
   * The inflated layout root, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so a layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and never reassigned; it refers to
   * the view that bind found under the matching resource ID.
   */
  @NonNull
  public final ImageButton CopyImageButton;

  @NonNull
  public final CardView InvestCv;

  @NonNull
  public final CardView RxCv;

  @NonNull
  public final LinearLayout Rxheading;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final TextView crNo;

  @NonNull
  public final Button createRxButton;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final TextView genderAge;

  /**
   * Held as an AutoCompleteTextView, so callers use that class's text and adapter API to work with
   * it.
   */
  @NonNull
  public final AutoCompleteTextView hospitalSpinner;

  @NonNull
  public final LinearLayout investHeading;

  /**
   * Only the reference is held here; any adapter or item content is attached by the caller.
   */
  @NonNull
  public final RecyclerView lastInvestigationsRecyclerView;

  @NonNull
  public final RecyclerView lastRxRecyclerView;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView queNo;

  @NonNull
  public final TextView status;

  /**
   * A Material Components TextInputLayout, the wrapper type found under R.id.textInputLayout2.
   */
  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final Button viewMore;

  @NonNull
  public final Button viewMore2;

  /**
   * Private so that only bind can construct instances, after it has checked each argument for
   * null; the argument order must match bind's constructor call exactly, because several
   * parameters share a type and a swap would still compile.
   */
  private ActivityPatientdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton CopyImageButton, @NonNull CardView InvestCv, @NonNull CardView RxCv,
      @NonNull LinearLayout Rxheading, @NonNull ImageButton backButton,
      @NonNull TextView category, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull TextView crNo,
      @NonNull Button createRxButton, @NonNull TextView dashboardTitle, @NonNull TextView genderAge,
      @NonNull AutoCompleteTextView hospitalSpinner, @NonNull LinearLayout investHeading,
      @NonNull RecyclerView lastInvestigationsRecyclerView,
      @NonNull RecyclerView lastRxRecyclerView, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull TextView name, @NonNull ImageView profileImage, @NonNull TextView queNo,
      @NonNull TextView status, @NonNull TextInputLayout textInputLayout2,
      @NonNull ConstraintLayout toolbarLayout, @NonNull Button viewMore,
      @NonNull Button viewMore2) {
    this.rootView = rootView;
    this.CopyImageButton = CopyImageButton;
    this.InvestCv = InvestCv;
    this.RxCv = RxCv;
    this.Rxheading = Rxheading;
    this.backButton = backButton;
    this.category = category;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.crNo = crNo;
    this.createRxButton = createRxButton;
    this.dashboardTitle = dashboardTitle;
    this.genderAge = genderAge;
    this.hospitalSpinner = hospitalSpinner;
    this.investHeading = investHeading;
    this.lastInvestigationsRecyclerView = lastInvestigationsRecyclerView;
    this.lastRxRecyclerView = lastRxRecyclerView;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.name = name;
    this.profileImage = profileImage;
    this.queNo = queNo;
    this.status = status;
    this.textInputLayout2 = textInputLayout2;
    this.toolbarLayout = toolbarLayout;
    this.viewMore = viewMore;
    this.viewMore2 = viewMore2;
  }

  /**
   * The covariant return type lets callers use RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is neither attached nor given layout params derived from a
   * parent.
   */
  @NonNull
  public static ActivityPatientdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's layout params can be derived from
   * it, while attachToRoot stays false so inflate returns the layout root rather than the parent.
   * Attaching is done separately through addView, so bind always receives the layout root. When
   * attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityPatientdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_patientdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout, for example one taken from an existing
   * hierarchy, provided its root is a RelativeLayout.
   */
  @NonNull
  public static ActivityPatientdetailsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then reports.
    int id;
    // Each step stores its ID in id before it searches and breaks on the first null, so the
    // lookups after it are skipped. Example: if CopyImageButton, InvestCv and RxCv are found but
    // Rxheading is missing, id equals R.id.Rxheading at the break, and the exception names that
    // ID.
    missingId: {
      id = R.id.CopyImageButton;
      // findChildViewById searches the descendants of the root, not the root itself, and returns
      // null when no view has the ID.
      ImageButton CopyImageButton = ViewBindings.findChildViewById(rootView, id);
      if (CopyImageButton == null) {
        break missingId;
      }

      id = R.id.InvestCv;
      CardView InvestCv = ViewBindings.findChildViewById(rootView, id);
      if (InvestCv == null) {
        break missingId;
      }

      id = R.id.RxCv;
      CardView RxCv = ViewBindings.findChildViewById(rootView, id);
      if (RxCv == null) {
        break missingId;
      }

      id = R.id.Rxheading;
      LinearLayout Rxheading = ViewBindings.findChildViewById(rootView, id);
      if (Rxheading == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The resource ID name and the field name differ here: R.id.cr_no becomes the field crNo.
      id = R.id.cr_no;
      TextView crNo = ViewBindings.findChildViewById(rootView, id);
      if (crNo == null) {
        break missingId;
      }

      id = R.id.createRxButton;
      Button createRxButton = ViewBindings.findChildViewById(rootView, id);
      if (createRxButton == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      // As with cr_no, R.id.gender_age binds to the camel-case field genderAge, and
      // R.id.profile_image below becomes profileImage.
      id = R.id.gender_age;
      TextView genderAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAge == null) {
        break missingId;
      }

      id = R.id.hospitalSpinner;
      AutoCompleteTextView hospitalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hospitalSpinner == null) {
        break missingId;
      }

      id = R.id.investHeading;
      LinearLayout investHeading = ViewBindings.findChildViewById(rootView, id);
      if (investHeading == null) {
        break missingId;
      }

      id = R.id.lastInvestigationsRecyclerView;
      RecyclerView lastInvestigationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lastInvestigationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.lastRxRecyclerView;
      RecyclerView lastRxRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lastRxRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.queNo;
      TextView queNo = ViewBindings.findChildViewById(rootView, id);
      if (queNo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewMore;
      Button viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      id = R.id.viewMore2;
      Button viewMore2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMore2 == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned views; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityPatientdetailsBinding((RelativeLayout) rootView, CopyImageButton, InvestCv,
          RxCv, Rxheading, backButton, category, constraintLayout, constraintLayout2, crNo,
          createRxButton, dashboardTitle, genderAge, hospitalSpinner, investHeading,
          lastInvestigationsRecyclerView, lastRxRecyclerView, linearLayout2, linearLayout3,
          linearLayout4, name, profileImage, queNo, status, textInputLayout2, toolbarLayout,
          viewMore, viewMore2);
    }
    // getResourceName turns the numeric ID into its full resource name, in the package:type/entry
    // form, so the message identifies the layout element that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a layout that lacks a required view show up at bind time, not later as a
    // null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
