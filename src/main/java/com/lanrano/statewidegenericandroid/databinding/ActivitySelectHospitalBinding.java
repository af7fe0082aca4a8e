/*
 * Binds the activity_select_hospital layout, whose root is a ConstraintLayout, exposing six child
 * views including an AutoCompleteTextView and a TextInputLayout. Layout inflation feeds bind,
 * which resolves the ids in a fixed order and constructs the holder only when every one is found.
 * The first absent id ends the search and is reported in a NullPointerException.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySelectHospitalBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root type is ConstraintLayout, so getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView departmentIcon;

  @NonNull
  public final AutoCompleteTextView hospitalSpinner;

  /**
   * A required view like the rest; its absence alone is enough for bind to throw.
   */
  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView titleText;

  private ActivitySelectHospitalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull Button continueButton,
      @NonNull ImageView departmentIcon, @NonNull AutoCompleteTextView hospitalSpinner,
      @NonNull TextInputLayout textInputLayout2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.departmentIcon = departmentIcon;
    this.hospitalSpinner = hospitalSpinner;
    this.textInputLayout2 = textInputLayout2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Otherwise it only supplies layout params
   * and stays unchanged.
   */
  @NonNull
  public static ActivitySelectHospitalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_hospital, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is closeButton, continue_button, department_icon, hospitalSpinner,
   * textInputLayout2, title_text. For example, a tree lacking both department_icon and title_text
   * reports department_icon.
   */
  @NonNull
  public static ActivitySelectHospitalBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.department_icon;
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      // The id and field are named hospitalSpinner, but the view is an AutoCompleteTextView. bind
      // checks only presence, so the declared type is what callers receive.
      id = R.id.hospitalSpinner;
      AutoCompleteTextView hospitalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hospitalSpinner == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout.
      return new ActivitySelectHospitalBinding((ConstraintLayout) rootView, closeButton,
          continueButton, departmentIcon, hospitalSpinner, textInputLayout2, titleText);
    }
    // Converts the numeric id from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
