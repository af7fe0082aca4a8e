/*
 * Binds the diagnosis_layout view tree to twelve typed fields: three autocompletion inputs, a
 * remarks field, add and clear buttons, two RecyclerViews, a card, a heading, a TextInputLayout
 * and a LoadingCircleFady loader. inflate builds the tree from the layout and hands its root to
 * bind, and bind can also wrap a tree inflated elsewhere. bind checks each required id in a fixed
 * order and constructs the binding only after all twelve are found, so the fields are never null
 * on a returned instance. The root must be a LinearLayout.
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

public final class DiagnosisLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingCircleFady Loader;

  @NonNull
  public final AutoCompleteTextView ProvisionalSpinner;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final AutoCompleteTextView etComplaints;

  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView innerRv;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final AutoCompleteTextView sideSpinner;

  @NonNull
  public final TextInputLayout textInputLayout2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DiagnosisLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingCircleFady Loader, @NonNull AutoCompleteTextView ProvisionalSpinner,
      @NonNull Button addButton, @NonNull CardView cardView2, @NonNull Button clearButton,
      @NonNull AutoCompleteTextView etComplaints, @NonNull TextView heading,
      @NonNull RecyclerView innerRv, @NonNull EditText remarks, @NonNull RecyclerView rv3,
      @NonNull AutoCompleteTextView sideSpinner, @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.Loader = Loader;
    this.ProvisionalSpinner = ProvisionalSpinner;
    this.addButton = addButton;
    this.cardView2 = cardView2;
    this.clearButton = clearButton;
    this.etComplaints = etComplaints;
    this.heading = heading;
    this.innerRv = innerRv;
    this.remarks = remarks;
    this.rv3 = rv3;
    this.sideSpinner = sideSpinner;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to the constructor, which is the same view that was inflated
    // or handed to bind.
    return rootView;
  }

  @NonNull
  public static DiagnosisLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagnosisLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by hand below, so the inflated root,
    // not parent, is what reaches bind. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.diagnosis_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagnosisLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Lookups run in declaration order. The first id not found ends the block with id still set to
    // it, and the later views are not searched.
    missingId: {
      id = R.id.Loader;
      LoadingCircleFady Loader = ViewBindings.findChildViewById(rootView, id);
      if (Loader == null) {
        break missingId;
      }

      id = R.id.ProvisionalSpinner;
      AutoCompleteTextView ProvisionalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ProvisionalSpinner == null) {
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

      id = R.id.et_complaints;
      AutoCompleteTextView etComplaints = ViewBindings.findChildViewById(rootView, id);
      if (etComplaints == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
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

      id = R.id.sideSpinner;
      AutoCompleteTextView sideSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sideSpinner == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the children were found.
      return new DiagnosisLayoutBinding((LinearLayout) rootView, Loader, ProvisionalSpinner,
          addButton, cardView2, clearButton, etComplaints, heading, innerRv, remarks, rv3,
          sideSpinner, textInputLayout2);
    }
    // getResourceName yields the package-qualified name of the missing id, which points to the
    // failing entry in diagnosis_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
