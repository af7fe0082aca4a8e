/*
 * Wraps drug_advice_layout, a LinearLayout root with 21 required descendants: eight EditTexts,
 * three AutoCompleteTextViews, two Buttons, two RecyclerViews, two LinearLayouts, a CardView, a
 * TextView, a TextInputLayout and a LoadingCircleFady indicator. Both inflate overloads build the
 * tree and pass it to bind. bind looks each ID up in a fixed order and either returns a binding
 * holding all 21 references or throws, naming the first ID it could not find. Nothing here sets
 * text, adapters or listeners; the binding only hands the views to its caller.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class DrugAdviceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView DosageSpinner;

  @NonNull
  public final EditText EtStartDate;

  @NonNull
  public final AutoCompleteTextView FrequencySpinner;

  @NonNull
  public final LinearLayout Layout1;

  @NonNull
  public final LinearLayout Layout2;

  @NonNull
  public final LoadingCircleFady Loader;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final TextView drugAdviceHeading;

  @NonNull
  public final EditText editTextDays;

  @NonNull
  public final EditText editTextQuantity;

  @NonNull
  public final EditText etAfternoon;

  @NonNull
  public final AutoCompleteTextView etComplaints;

  @NonNull
  public final EditText etEvening;

  @NonNull
  public final EditText etMorning;

  @NonNull
  public final EditText etNight;

  @NonNull
  public final RecyclerView innerRv;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final TextInputLayout textInputLayout1;

  /**
   * The constructor is private, so instances come only from bind, which has already found every
   * argument.
   */
  private DrugAdviceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView DosageSpinner, @NonNull EditText EtStartDate,
      @NonNull AutoCompleteTextView FrequencySpinner, @NonNull LinearLayout Layout1,
      @NonNull LinearLayout Layout2, @NonNull LoadingCircleFady Loader, @NonNull Button addButton,
      @NonNull CardView cardView2, @NonNull Button clearButton, @NonNull TextView drugAdviceHeading,
      @NonNull EditText editTextDays, @NonNull EditText editTextQuantity,
      @NonNull EditText etAfternoon, @NonNull AutoCompleteTextView etComplaints,
      @NonNull EditText etEvening, @NonNull EditText etMorning, @NonNull EditText etNight,
      @NonNull RecyclerView innerRv, @NonNull EditText remarks, @NonNull RecyclerView rv3,
      @NonNull TextInputLayout textInputLayout1) {
    this.rootView = rootView;
    this.DosageSpinner = DosageSpinner;
    this.EtStartDate = EtStartDate;
    this.FrequencySpinner = FrequencySpinner;
    this.Layout1 = Layout1;
    this.Layout2 = Layout2;
    this.Loader = Loader;
    this.addButton = addButton;
    this.cardView2 = cardView2;
    this.clearButton = clearButton;
    this.drugAdviceHeading = drugAdviceHeading;
    this.editTextDays = editTextDays;
    this.editTextQuantity = editTextQuantity;
    this.etAfternoon = etAfternoon;
    this.etComplaints = etComplaints;
    this.etEvening = etEvening;
    this.etMorning = etMorning;
    this.etNight = etNight;
    this.innerRv = innerRv;
    this.remarks = remarks;
    this.rv3 = rv3;
    this.textInputLayout1 = textInputLayout1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrugAdviceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrugAdviceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params. attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.drug_advice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrugAdviceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // IDs are checked in the order of the field names, uppercase names first. The first one absent
    // is reported. For example, a layout missing both et_Morning and remarks reports et_Morning.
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
      // findChildViewById is generic, so the cast to the declared type happens on assignment. A
      // view of another class under this ID throws ClassCastException instead of reaching the
      // break.
      LoadingCircleFady Loader = ViewBindings.findChildViewById(rootView, id);
      if (Loader == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.drugAdviceHeading;
      TextView drugAdviceHeading = ViewBindings.findChildViewById(rootView, id);
      if (drugAdviceHeading == null) {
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

      id = R.id.et_complaints;
      AutoCompleteTextView etComplaints = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.inner_rv;
      RecyclerView innerRv = ViewBindings.findChildViewById(rootView, id);
      if (innerRv == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.rv3;
      RecyclerView rv3 = ViewBindings.findChildViewById(rootView, id);
      if (rv3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a LinearLayout.
      return new DrugAdviceLayoutBinding((LinearLayout) rootView, DosageSpinner, EtStartDate,
          FrequencySpinner, Layout1, Layout2, Loader, addButton, cardView2, clearButton,
          drugAdviceHeading, editTextDays, editTextQuantity, etAfternoon, etComplaints, etEvening,
          etMorning, etNight, innerRv, remarks, rv3, textInputLayout1);
    }
    // On the break path, id holds the ID of the lookup that failed. getResourceName turns it into
    // the package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
