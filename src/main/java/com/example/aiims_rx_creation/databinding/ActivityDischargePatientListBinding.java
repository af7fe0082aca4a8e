/*
 * Gives typed access to the discharge patient list layout: a ConstraintLayout root that holds a
 * RecyclerView and a back ImageButton. Both inflate methods end in bind, which looks up each view
 * by id and builds the object only when every view is found.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Typed handles for activity_discharge_patient_list.
 */
public final class ActivityDischargePatientListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView PatientListRv;

  @NonNull
  public final ImageButton backButton;

  private ActivityDischargePatientListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView PatientListRv, @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.PatientListRv = PatientListRv;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDischargePatientListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to resolve
    // against, so they are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDischargePatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout
    // parameters; the root is then added by hand, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_discharge_patient_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDischargePatientListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so on a break it still holds the id of the view that was
      // missing.
      id = R.id.PatientListRv;
      RecyclerView PatientListRv = ViewBindings.findChildViewById(rootView, id);
      if (PatientListRv == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityDischargePatientListBinding((ConstraintLayout) rootView, PatientListRv, backButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
