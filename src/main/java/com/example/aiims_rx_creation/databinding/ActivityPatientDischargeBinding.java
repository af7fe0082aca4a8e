/*
 * Gives typed access to the views of the activity_patient_discharge layout: its root
 * ConstraintLayout plus 33 child views, each in a public final field. Callers get an instance from
 * one of the two inflate methods, which inflate that layout and hand the root to bind, or by
 * calling bind directly on a view already inflated from it. bind looks up every child by its R.id
 * in a fixed order and only then calls the private constructor, so a returned object has every
 * field filled. If any child is absent, no object is built and a NullPointerException naming the
 * first missing ID is thrown instead.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Instances come only from bind, since the constructor is private, and all references are final. A
 * binding therefore keeps pointing at the same view tree it was built from, and a maintainer
 * holding one never needs a null check on its fields.
 */
public final class ActivityPatientDischargeBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, so the layout's outermost element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names copy their R.id names exactly, including the capital first letter used here and in
   * the next few fields, so renaming an id in the layout also renames the field that callers use.
   */
  @NonNull
  public final LinearLayout DeathDischargeLayout;

  @NonNull
  public final LinearLayout DischargeAdviceLayout;

  @NonNull
  public final LinearLayout TransferDischargeLayout;

  @NonNull
  public final EditText TransferDischargeremarks;

  @NonNull
  public final CardView UserCardview;

  @NonNull
  public final AppCompatEditText abscondDateEdittext;

  @NonNull
  public final LinearLayout abscondLayout;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final AppCompatTextView bedNoTV;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final AppCompatEditText deathDate;

  @NonNull
  public final AppCompatEditText deathTime;

  @NonNull
  public final AppCompatTextView departmentTV;

  @NonNull
  public final AutoCompleteTextView dischargeAdvisedBySpinner;

  @NonNull
  public final AppCompatEditText dischargeDate;

  @NonNull
  public final AppCompatEditText dischargeTime;

  @NonNull
  public final AutoCompleteTextView dischargeTypeSpinner;

  @NonNull
  public final AppCompatTextView patientAdmissionDateTV;

  @NonNull
  public final AppCompatTextView patientAdmissionNoTV;

  @NonNull
  public final AppCompatTextView patientAgeTV;

  @NonNull
  public final AppCompatTextView patientFatherSpouseTV;

  @NonNull
  public final AppCompatTextView patientNameTV;

  @NonNull
  public final AppCompatTextView patientPhNoTV;

  @NonNull
  public final AppCompatTextView patientPinTV;

  @NonNull
  public final AppCompatTextView relationTextview;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final AppCompatTextView textviewDischargeAdvice;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AutoCompleteTextView transferDistrictSpinner;

  @NonNull
  public final AutoCompleteTextView transferToSpinner;

  @NonNull
  public final AppCompatTextView userDetailsTextview;

  @NonNull
  public final AppCompatTextView usernameTextview;

  @NonNull
  public final AppCompatTextView wardNameTV;

  private ActivityPatientDischargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout DeathDischargeLayout, @NonNull LinearLayout DischargeAdviceLayout,
      @NonNull LinearLayout TransferDischargeLayout, @NonNull EditText TransferDischargeremarks,
      @NonNull CardView UserCardview, @NonNull AppCompatEditText abscondDateEdittext,
      @NonNull LinearLayout abscondLayout, @NonNull ImageButton backButton,
      @NonNull AppCompatTextView bedNoTV, @NonNull TextView dashboardTitle,
      @NonNull AppCompatEditText deathDate, @NonNull AppCompatEditText deathTime,
      @NonNull AppCompatTextView departmentTV,
      @NonNull AutoCompleteTextView dischargeAdvisedBySpinner,
      @NonNull AppCompatEditText dischargeDate, @NonNull AppCompatEditText dischargeTime,
      @NonNull AutoCompleteTextView dischargeTypeSpinner,
      @NonNull AppCompatTextView patientAdmissionDateTV,
      @NonNull AppCompatTextView patientAdmissionNoTV, @NonNull AppCompatTextView patientAgeTV,
      @NonNull AppCompatTextView patientFatherSpouseTV, @NonNull AppCompatTextView patientNameTV,
      @NonNull AppCompatTextView patientPhNoTV, @NonNull AppCompatTextView patientPinTV,
      @NonNull AppCompatTextView relationTextview, @NonNull Button saveButton,
      @NonNull AppCompatTextView textviewDischargeAdvice,
      @NonNull ConstraintLayout toolbarLayout,
      @NonNull AutoCompleteTextView transferDistrictSpinner,
      @NonNull AutoCompleteTextView transferToSpinner, @NonNull AppCompatTextView userDetailsTextview,
      @NonNull AppCompatTextView usernameTextview, @NonNull AppCompatTextView wardNameTV) {
    this.rootView = rootView;
    this.DeathDischargeLayout = DeathDischargeLayout;
    this.DischargeAdviceLayout = DischargeAdviceLayout;
    this.TransferDischargeLayout = TransferDischargeLayout;
    this.TransferDischargeremarks = TransferDischargeremarks;
    this.UserCardview = UserCardview;
    this.abscondDateEdittext = abscondDateEdittext;
    this.abscondLayout = abscondLayout;
    this.backButton = backButton;
    this.bedNoTV = bedNoTV;
    this.dashboardTitle = dashboardTitle;
    this.deathDate = deathDate;
    this.deathTime = deathTime;
    this.departmentTV = departmentTV;
    this.dischargeAdvisedBySpinner = dischargeAdvisedBySpinner;
    this.dischargeDate = dischargeDate;
    this.dischargeTime = dischargeTime;
    this.dischargeTypeSpinner = dischargeTypeSpinner;
    this.patientAdmissionDateTV = patientAdmissionDateTV;
    this.patientAdmissionNoTV = patientAdmissionNoTV;
    this.patientAgeTV = patientAgeTV;
    this.patientFatherSpouseTV = patientFatherSpouseTV;
    this.patientNameTV = patientNameTV;
    this.patientPhNoTV = patientPhNoTV;
    this.patientPinTV = patientPinTV;
    this.relationTextview = relationTextview;
    this.saveButton = saveButton;
    this.textviewDischargeAdvice = textviewDischargeAdvice;
    this.toolbarLayout = toolbarLayout;
    this.transferDistrictSpinner = transferDistrictSpinner;
    this.transferToSpinner = transferToSpinner;
    this.userDetailsTextview = userDetailsTextview;
    this.usernameTextview = usernameTextview;
    this.wardNameTV = wardNameTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching: the root is inflated without parent-supplied layout
   * params and must be added to a window or view by the caller.
   */
  @NonNull
  public static ActivityPatientDischargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static ActivityPatientDischargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
    // the inflater build layout params for the root, while false makes inflate return the layout's
    // own root rather than the parent, which bind needs in order to find the children.
    View root = inflater.inflate(R.layout.activity_patient_discharge, parent, false);
    // Attaching is done by hand after inflation so that the same root view is then passed to bind
    // either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout. The result is built only when all 33 lookups
   * succeed; otherwise control reaches the throw at the end and nothing is returned.
   */
  @NonNull
  public static ActivityPatientDischargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The labeled block holds every lookup and the return. A break skips the return and lands on
    // the error code, with id still holding the ID that failed, so the message always names the
    // first missing child in the order checked here.
    missingId: {
      id = R.id.DeathDischargeLayout;
      // findChildViewById is generic and the result is assigned to the declared type without a
      // check, so if the layout puts a different widget class under an ID, a ClassCastException is
      // thrown here rather than the missing-view error.
      LinearLayout DeathDischargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (DeathDischargeLayout == null) {
        break missingId;
      }

      id = R.id.DischargeAdviceLayout;
      LinearLayout DischargeAdviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (DischargeAdviceLayout == null) {
        break missingId;
      }

      id = R.id.TransferDischargeLayout;
      LinearLayout TransferDischargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (TransferDischargeLayout == null) {
        break missingId;
      }

      id = R.id.TransferDischargeremarks;
      EditText TransferDischargeremarks = ViewBindings.findChildViewById(rootView, id);
      if (TransferDischargeremarks == null) {
        break missingId;
      }

      id = R.id.UserCardview;
      CardView UserCardview = ViewBindings.findChildViewById(rootView, id);
      if (UserCardview == null) {
        break missingId;
      }

      id = R.id.abscondDateEdittext;
      AppCompatEditText abscondDateEdittext = ViewBindings.findChildViewById(rootView, id);
      if (abscondDateEdittext == null) {
        break missingId;
      }

      id = R.id.abscondLayout;
      LinearLayout abscondLayout = ViewBindings.findChildViewById(rootView, id);
      if (abscondLayout == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bedNoTV;
      AppCompatTextView bedNoTV = ViewBindings.findChildViewById(rootView, id);
      if (bedNoTV == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.deathDate;
      AppCompatEditText deathDate = ViewBindings.findChildViewById(rootView, id);
      if (deathDate == null) {
        break missingId;
      }

      id = R.id.deathTime;
      AppCompatEditText deathTime = ViewBindings.findChildViewById(rootView, id);
      if (deathTime == null) {
        break missingId;
      }

      id = R.id.departmentTV;
      AppCompatTextView departmentTV = ViewBindings.findChildViewById(rootView, id);
      if (departmentTV == null) {
        break missingId;
      }

      id = R.id.dischargeAdvisedBySpinner;
      AutoCompleteTextView dischargeAdvisedBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (dischargeAdvisedBySpinner == null) {
        break missingId;
      }

      id = R.id.dischargeDate;
      AppCompatEditText dischargeDate = ViewBindings.findChildViewById(rootView, id);
      if (dischargeDate == null) {
        break missingId;
      }

      id = R.id.dischargeTime;
      AppCompatEditText dischargeTime = ViewBindings.findChildViewById(rootView, id);
      if (dischargeTime == null) {
        break missingId;
      }

      id = R.id.dischargeTypeSpinner;
      AutoCompleteTextView dischargeTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dischargeTypeSpinner == null) {
        break missingId;
      }

      id = R.id.patientAdmissionDateTV;
      AppCompatTextView patientAdmissionDateTV = ViewBindings.findChildViewById(rootView, id);
      if (patientAdmissionDateTV == null) {
        break missingId;
      }

      id = R.id.patientAdmissionNoTV;
      AppCompatTextView patientAdmissionNoTV = ViewBindings.findChildViewById(rootView, id);
      if (patientAdmissionNoTV == null) {
        break missingId;
      }

      id = R.id.patientAgeTV;
      AppCompatTextView patientAgeTV = ViewBindings.findChildViewById(rootView, id);
      if (patientAgeTV == null) {
        break missingId;
      }

      id = R.id.patientFatherSpouseTV;
      AppCompatTextView patientFatherSpouseTV = ViewBindings.findChildViewById(rootView, id);
      if (patientFatherSpouseTV == null) {
        break missingId;
      }

      id = R.id.patientNameTV;
      AppCompatTextView patientNameTV = ViewBindings.findChildViewById(rootView, id);
      if (patientNameTV == null) {
        break missingId;
      }

      id = R.id.patientPhNoTV;
      AppCompatTextView patientPhNoTV = ViewBindings.findChildViewById(rootView, id);
      if (patientPhNoTV == null) {
        break missingId;
      }

      id = R.id.patientPinTV;
      AppCompatTextView patientPinTV = ViewBindings.findChildViewById(rootView, id);
      if (patientPinTV == null) {
        break missingId;
      }

      id = R.id.relationTextview;
      AppCompatTextView relationTextview = ViewBindings.findChildViewById(rootView, id);
      if (relationTextview == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textviewDischargeAdvice;
      AppCompatTextView textviewDischargeAdvice = ViewBindings.findChildViewById(rootView, id);
      if (textviewDischargeAdvice == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.transferDistrictSpinner;
      AutoCompleteTextView transferDistrictSpinner = ViewBindings.findChildViewById(rootView, id);
      if (transferDistrictSpinner == null) {
        break missingId;
      }

      id = R.id.transferToSpinner;
      AutoCompleteTextView transferToSpinner = ViewBindings.findChildViewById(rootView, id);
      if (transferToSpinner == null) {
        break missingId;
      }

      id = R.id.userDetailsTextview;
      AppCompatTextView userDetailsTextview = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsTextview == null) {
        break missingId;
      }

      id = R.id.usernameTextview;
      AppCompatTextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      id = R.id.wardNameTV;
      AppCompatTextView wardNameTV = ViewBindings.findChildViewById(rootView, id);
      if (wardNameTV == null) {
        break missingId;
      }

      // Reached only after every child was found. The cast requires the root itself to be a
      // ConstraintLayout, matching the return type of getRoot.
      return new ActivityPatientDischargeBinding((ConstraintLayout) rootView, DeathDischargeLayout,
          DischargeAdviceLayout, TransferDischargeLayout, TransferDischargeremarks, UserCardview,
          abscondDateEdittext, abscondLayout, backButton, bedNoTV, dashboardTitle, deathDate,
          deathTime, departmentTV, dischargeAdvisedBySpinner, dischargeDate, dischargeTime,
          dischargeTypeSpinner, patientAdmissionDateTV, patientAdmissionNoTV, patientAgeTV,
          patientFatherSpouseTV, patientNameTV, patientPhNoTV, patientPinTV, relationTextview,
          saveButton, textviewDischargeAdvice, toolbarLayout, transferDistrictSpinner,
          transferToSpinner, userDetailsTextview, usernameTextview, wardNameTV);
    }
    // Turns the numeric ID into its resource name for the message, so the error shows which layout
    // entry is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException with the name appended, for example
    // "Missing required view with ID: " followed by the name of wardNameTV's id when only that one
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
