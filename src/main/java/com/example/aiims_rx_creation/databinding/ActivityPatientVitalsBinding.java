/*
 * Gives typed access to the views of the activity_patient_vitals layout: its root RelativeLayout
 * plus 19 child views, most of them EditText fields. The inflate methods inflate that layout and
 * pass the root to bind, and bind can also be called directly on an already inflated view. bind
 * checks each child in a fixed order and builds the object only when all are present; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Built only through bind, since the constructor is private, so each public field refers to a view
 * found in the bound tree.
 */
public final class ActivityPatientVitalsBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout, because bind casts the passed view to that type before
   * constructing the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etBmi;

  @NonNull
  public final EditText etBphigh;

  @NonNull
  public final EditText etBplow;

  @NonNull
  public final EditText etBsa;

  @NonNull
  public final EditText etGrbs;

  @NonNull
  public final EditText etHeadCircumference;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etPulse;

  @NonNull
  public final EditText etRespiration;

  @NonNull
  public final EditText etSpo2;

  @NonNull
  public final EditText etTemperature;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final LinearLayout headCircumferenceLayout;

  /**
   * Typed as plain View, so any widget class under this ID satisfies the lookup; callers get only
   * View methods without casting.
   */
  @NonNull
  public final View headCircumferenceViewline;

  @NonNull
  public final LinearLayout llVitals;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView tvVitalsViewModify;

  /**
   * Performs no checks of its own; the non-null fields depend on bind having found every child
   * first.
   */
  private ActivityPatientVitalsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull Button btnSave, @NonNull EditText etBmi,
      @NonNull EditText etBphigh, @NonNull EditText etBplow, @NonNull EditText etBsa,
      @NonNull EditText etGrbs, @NonNull EditText etHeadCircumference, @NonNull EditText etHeight,
      @NonNull EditText etPulse, @NonNull EditText etRespiration, @NonNull EditText etSpo2,
      @NonNull EditText etTemperature, @NonNull EditText etWeight,
      @NonNull LinearLayout headCircumferenceLayout, @NonNull View headCircumferenceViewline,
      @NonNull LinearLayout llVitals, @NonNull ConstraintLayout toolbarLayout,
      @NonNull TextView tvVitalsViewModify) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnSave = btnSave;
    this.etBmi = etBmi;
    this.etBphigh = etBphigh;
    this.etBplow = etBplow;
    this.etBsa = etBsa;
    this.etGrbs = etGrbs;
    this.etHeadCircumference = etHeadCircumference;
    this.etHeight = etHeight;
    this.etPulse = etPulse;
    this.etRespiration = etRespiration;
    this.etSpo2 = etSpo2;
    this.etTemperature = etTemperature;
    this.etWeight = etWeight;
    this.headCircumferenceLayout = headCircumferenceLayout;
    this.headCircumferenceViewline = headCircumferenceViewline;
    this.llVitals = llVitals;
    this.toolbarLayout = toolbarLayout;
    this.tvVitalsViewModify = tvVitalsViewModify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientVitalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientVitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root for bind; parent still
    // supplies layout params, and the manual addView below does the attaching, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_patient_vitals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child in declaration order; the first one not found breaks out of the labeled
   * block, leaving its ID in id for the error message.
   */
  @NonNull
  public static ActivityPatientVitalsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Snake_case IDs such as btn_save become camelCase field names such as btnSave; the lookup
      // must use the ID exactly as the layout spells it, including the capitals in
      // et_Head_Circumference.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_bmi;
      EditText etBmi = ViewBindings.findChildViewById(rootView, id);
      if (etBmi == null) {
        break missingId;
      }

      id = R.id.et_bphigh;
      EditText etBphigh = ViewBindings.findChildViewById(rootView, id);
      if (etBphigh == null) {
        break missingId;
      }

      id = R.id.et_bplow;
      EditText etBplow = ViewBindings.findChildViewById(rootView, id);
      if (etBplow == null) {
        break missingId;
      }

      id = R.id.et_bsa;
      EditText etBsa = ViewBindings.findChildViewById(rootView, id);
      if (etBsa == null) {
        break missingId;
      }

      id = R.id.et_grbs;
      EditText etGrbs = ViewBindings.findChildViewById(rootView, id);
      if (etGrbs == null) {
        break missingId;
      }

      id = R.id.et_Head_Circumference;
      EditText etHeadCircumference = ViewBindings.findChildViewById(rootView, id);
      if (etHeadCircumference == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_pulse;
      EditText etPulse = ViewBindings.findChildViewById(rootView, id);
      if (etPulse == null) {
        break missingId;
      }

      id = R.id.et_respiration;
      EditText etRespiration = ViewBindings.findChildViewById(rootView, id);
      if (etRespiration == null) {
        break missingId;
      }

      id = R.id.et_spo2;
      EditText etSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (etSpo2 == null) {
        break missingId;
      }

      id = R.id.et_temperature;
      EditText etTemperature = ViewBindings.findChildViewById(rootView, id);
      if (etTemperature == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.headCircumferenceLayout;
      LinearLayout headCircumferenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (headCircumferenceLayout == null) {
        break missingId;
      }

      id = R.id.headCircumferenceViewline;
      View headCircumferenceViewline = ViewBindings.findChildViewById(rootView, id);
      if (headCircumferenceViewline == null) {
        break missingId;
      }

      id = R.id.ll_vitals;
      LinearLayout llVitals = ViewBindings.findChildViewById(rootView, id);
      if (llVitals == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_vitals_view_modify;
      TextView tvVitalsViewModify = ViewBindings.findChildViewById(rootView, id);
      if (tvVitalsViewModify == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeeded; the cast fails with ClassCastException if the
      // layout's outermost element is not a RelativeLayout.
      return new ActivityPatientVitalsBinding((RelativeLayout) rootView, backButton, btnSave,
          etBmi, etBphigh, etBplow, etBsa, etGrbs, etHeadCircumference, etHeight, etPulse,
          etRespiration, etSpo2, etTemperature, etWeight, headCircumferenceLayout,
          headCircumferenceViewline, llVitals, toolbarLayout, tvVitalsViewModify);
    }
    // Looks up the resource name of the failed ID so the thrown message shows a readable name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
