/*
 * Binds dialog_hospital_spinner, a LinearLayout with cancel and select Buttons and a Spinner of
 * hospitals. Both inflate overloads inflate the layout and call bind, and bind also accepts an
 * existing root. It checks button_cancel, button_select and spinner_hospitals in order, and builds
 * the binding only when all three are present.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class DialogHospitalSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonSelect;

  @NonNull
  public final Spinner spinnerHospitals;

  private DialogHospitalSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonCancel, @NonNull Button buttonSelect,
      @NonNull Spinner spinnerHospitals) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonSelect = buttonSelect;
    this.spinnerHospitals = spinnerHospitals;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHospitalSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the caller is responsible
    // for attaching the returned LinearLayout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHospitalSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and parent only provides layout params. Attaching is
    // decided by the flag below, which requires a non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_hospital_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHospitalSpinnerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_select;
      Button buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.spinner_hospitals;
      Spinner spinnerHospitals = ViewBindings.findChildViewById(rootView, id);
      if (spinnerHospitals == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException once the lookups
      // have passed.
      return new DialogHospitalSpinnerBinding((LinearLayout) rootView, buttonCancel, buttonSelect,
          spinnerHospitals);
    }
    // Reached only via break, with id naming the first missing child. For example, the message
    // names spinner_hospitals when only the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
