/*
 * Gives typed access to the patient demographic layout: two image buttons, a text button and five
 * text views under a ConstraintLayout root. inflate runs the layout inflater and passes the result
 * to bind. bind searches the root's descendants for each of the eight ids in a fixed order and
 * stops at the first one it cannot find. A binding is returned only when every view exists, so
 * callers can use any field without a null check.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Typed handles for activity_patient_demographic.
 */
public final class ActivityPatientDemographicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton CopyImageButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView crNo;

  @NonNull
  public final TextView dob;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button newDepartmentvisitButton;

  @NonNull
  public final TextView regDateEv;

  private ActivityPatientDemographicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton CopyImageButton, @NonNull ImageButton backButton, @NonNull TextView category, @NonNull TextView crNo, @NonNull TextView dob, @NonNull TextView name, @NonNull Button newDepartmentvisitButton, @NonNull TextView regDateEv) {
    this.rootView = rootView;
    this.CopyImageButton = CopyImageButton;
    this.backButton = backButton;
    this.category = category;
    this.crNo = crNo;
    this.dob = dob;
    this.name = name;
    this.newDepartmentvisitButton = newDepartmentvisitButton;
    this.regDateEv = regDateEv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientDemographicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientDemographicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout parameters that
    // suit that parent; the explicit addView then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_patient_demographic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientDemographicBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can name the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in declaration order, and only the first missing id is reported; views after
      // it are not checked.
      id = R.id.CopyImageButton;
      ImageButton CopyImageButton = ViewBindings.findChildViewById(rootView, id);
      if (CopyImageButton == null) {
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

      // The field crNo is looked up under the layout id cr_no, not under its own name.
      id = R.id.cr_no;
      TextView crNo = ViewBindings.findChildViewById(rootView, id);
      if (crNo == null) {
        break missingId;
      }

      id = R.id.dob;
      TextView dob = ViewBindings.findChildViewById(rootView, id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.newDepartmentvisitButton;
      Button newDepartmentvisitButton = ViewBindings.findChildViewById(rootView, id);
      if (newDepartmentvisitButton == null) {
        break missingId;
      }

      id = R.id.regDateEv;
      TextView regDateEv = ViewBindings.findChildViewById(rootView, id);
      if (regDateEv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException if it
      // is not.
      return new ActivityPatientDemographicBinding((ConstraintLayout) rootView, CopyImageButton, backButton, category, crNo, dob, name, newDepartmentvisitButton, regDateEv);
    }
    // getResourceName returns the full package:id/name form, so a layout without the dob view
    // fails with a message ending in id/dob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
