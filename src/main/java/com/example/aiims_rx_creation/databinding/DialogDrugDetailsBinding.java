/*
 * Gives typed access to the seventeen views of the dialog_drug_details layout: dosage and
 * frequency autocompletion fields, a start date, day and quantity counts, morning, afternoon,
 * evening and night entries, remarks, the TextView etComplaints, two inner LinearLayouts, a
 * TextInputLayout, a loader, and add and clear buttons. inflate turns the layout into a view tree
 * and passes the root to bind, and bind may also wrap a tree built elsewhere. bind looks up each
 * id in turn and constructs the binding only when all are found, so every field of a returned
 * instance is non-null.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class DialogDrugDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView DosageSpinner;

  @NonNull
  public final EditText EtStartDate;

  @NonNull
  public final AutoCompleteTextView FrequencySpinner;

  /**
   * Layout1 and Layout2 are LinearLayouts found among the root's descendants, not the root itself.
   * The root is kept separately in rootView.
   */
  @NonNull
  public final LinearLayout Layout1;

  @NonNull
  public final LinearLayout Layout2;

  @NonNull
  public final LoadingCircleFady Loader;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText editTextDays;

  @NonNull
  public final EditText editTextQuantity;

  @NonNull
  public final EditText etAfternoon;

  /**
   * Declared as TextView, not EditText or AutoCompleteTextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final TextView etComplaints;

  @NonNull
  public final EditText etEvening;

  @NonNull
  public final EditText etMorning;

  @NonNull
  public final EditText etNight;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final TextInputLayout textInputLayout1;

  /**
   * Private. bind is the only caller and has already checked every argument for null, which the
   * NonNull annotations record.
   */
  private DialogDrugDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView DosageSpinner, @NonNull EditText EtStartDate,
      @NonNull AutoCompleteTextView FrequencySpinner, @NonNull LinearLayout Layout1,
      @NonNull LinearLayout Layout2, @NonNull LoadingCircleFady Loader, @NonNull Button addButton,
      @NonNull Button clearButton, @NonNull EditText editTextDays,
      @NonNull EditText editTextQuantity, @NonNull EditText etAfternoon,
      @NonNull TextView etComplaints, @NonNull EditText etEvening, @NonNull EditText etMorning,
      @NonNull EditText etNight, @NonNull EditText remarks,
      @NonNull TextInputLayout textInputLayout1) {
    this.rootView = rootView;
    this.DosageSpinner = DosageSpinner;
    this.EtStartDate = EtStartDate;
    this.FrequencySpinner = FrequencySpinner;
    this.Layout1 = Layout1;
    this.Layout2 = Layout2;
    this.Loader = Loader;
    this.addButton = addButton;
    this.clearButton = clearButton;
    this.editTextDays = editTextDays;
    this.editTextQuantity = editTextQuantity;
    this.etAfternoon = etAfternoon;
    this.etComplaints = etComplaints;
    this.etEvening = etEvening;
    this.etMorning = etMorning;
    this.etNight = etNight;
    this.remarks = remarks;
    this.textInputLayout1 = textInputLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDrugDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDrugDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the inflated root itself. The add to parent happens
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_drug_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDrugDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the view that was
    // absent. With seventeen required views, only the first missing one in this order appears in
    // the error.
    missingId: {
      id = R.id.DosageSpinner;
      AutoCompleteTextView DosageSpinner = ViewBindings.findChildViewById(rootView, id);
      if (DosageSpinner == null) {
        break missingId;
      }

      id = R.id.Et_StartDate;
      EditText EtStartDate = ViewBindings.findChildViewById(rootView, id);
      if (EtStartDate == null) {
        break missingId;
      }

      id = R.id.FrequencySpinner;
      AutoCompleteTextView FrequencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (FrequencySpinner == null) {
        break missingId;
      }

      id = R.id.Layout1;
      LinearLayout Layout1 = ViewBindings.findChildViewById(rootView, id);
      if (Layout1 == null) {
        break missingId;
      }

      id = R.id.Layout2;
      LinearLayout Layout2 = ViewBindings.findChildViewById(rootView, id);
      if (Layout2 == null) {
        break missingId;
      }

      id = R.id.Loader;
      LoadingCircleFady Loader = ViewBindings.findChildViewById(rootView, id);
      if (Loader == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.editTextDays;
      EditText editTextDays = ViewBindings.findChildViewById(rootView, id);
      if (editTextDays == null) {
        break missingId;
      }

      id = R.id.editTextQuantity;
      EditText editTextQuantity = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuantity == null) {
        break missingId;
      }

      id = R.id.et_Afternoon;
      EditText etAfternoon = ViewBindings.findChildViewById(rootView, id);
      if (etAfternoon == null) {
        break missingId;
      }

      // et_complaints is fetched as a TextView. A more specific subclass in the layout still
      // matches, while a non-TextView there would fail at this assignment's cast.
      id = R.id.et_complaints;
      TextView etComplaints = ViewBindings.findChildViewById(rootView, id);
      if (etComplaints == null) {
        break missingId;
      }

      id = R.id.et_Evening;
      EditText etEvening = ViewBindings.findChildViewById(rootView, id);
      if (etEvening == null) {
        break missingId;
      }

      id = R.id.et_Morning;
      EditText etMorning = ViewBindings.findChildViewById(rootView, id);
      if (etMorning == null) {
        break missingId;
      }

      id = R.id.et_Night;
      EditText etNight = ViewBindings.findChildViewById(rootView, id);
      if (etNight == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      // The LinearLayout cast applies to the root only. By this point all seventeen children have
      // been found.
      return new DialogDrugDetailsBinding((LinearLayout) rootView, DosageSpinner, EtStartDate,
          FrequencySpinner, Layout1, Layout2, Loader, addButton, clearButton, editTextDays,
          editTextQuantity, etAfternoon, etComplaints, etEvening, etMorning, etNight, remarks,
          textInputLayout1);
    }
    // Resolves the numeric id back to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
