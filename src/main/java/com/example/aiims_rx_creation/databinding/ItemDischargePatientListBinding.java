/*
 * Holds typed references to the views of the discharge patient list item so callers skip repeated
 * id lookups. Both inflate methods build the layout and then hand its root to bind, and bind can
 * also be called directly on a view inflated elsewhere. bind resolves the five required children
 * in a fixed order and builds the immutable holder only when every one is found; otherwise it
 * throws. getRoot returns the same ConstraintLayout the lookups ran against.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemDischargePatientListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the incoming view to
   * ConstraintLayout, so a layout with a different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final MaterialCardView cardViewPatient;

  @NonNull
  public final AppCompatTextView radioButtonSelect;

  @NonNull
  public final TextView textViewPatientDetails;

  @NonNull
  public final TextView textViewPatientPin;

  private ItemDischargePatientListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull MaterialCardView cardViewPatient,
      @NonNull AppCompatTextView radioButtonSelect, @NonNull TextView textViewPatientDetails,
      @NonNull TextView textViewPatientPin) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.cardViewPatient = cardViewPatient;
    this.radioButtonSelect = radioButtonSelect;
    this.textViewPatientDetails = textViewPatientDetails;
    this.textViewPatientPin = textViewPatientPin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDischargePatientListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDischargePatientListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for that
    // container; attaching is always false here and done by addView below, so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.item_discharge_patient_list, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDischargePatientListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // id is reassigned before each lookup so that on a break it still names the view that was
      // not found; since the checks run in this order, only the first missing view is reported.
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cardViewPatient;
      MaterialCardView cardViewPatient = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPatient == null) {
        break missingId;
      }

      id = R.id.radioButtonSelect;
      AppCompatTextView radioButtonSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSelect == null) {
        break missingId;
      }

      id = R.id.textViewPatientDetails;
      TextView textViewPatientDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewPatientDetails == null) {
        break missingId;
      }

      id = R.id.textViewPatientPin;
      TextView textViewPatientPin = ViewBindings.findChildViewById(rootView, id);
      if (textViewPatientPin == null) {
        break missingId;
      }

      return new ItemDischargePatientListBinding((ConstraintLayout) rootView, arrowIcon,
          cardViewPatient, radioButtonSelect, textViewPatientDetails, textViewPatientPin);
    }
    // Example: if arrowIcon is found but cardViewPatient is not, id still holds
    // R.id.cardViewPatient, getResourceName gives a name in package:id/cardViewPatient form, and
    // that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
