/*
 * Binds the dialog_select_department layout: a heading, a department autocompletion field, a
 * TextInputLayout, and OK and cancel buttons. inflate creates the tree and calls bind, and bind
 * can also be given an existing tree. bind verifies all five children by id before constructing,
 * so no field of a returned instance is null; otherwise it throws with the missing resource name.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSelectDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final AutoCompleteTextView departmentSpinner;

  @NonNull
  public final TextView dialogHeading;

  @NonNull
  public final Button okButton;

  /**
   * Shares the id name textInputLayout2 with diagnosis_layout. Each binding resolves it only
   * within its own root, so the two never mix.
   */
  @NonNull
  public final TextInputLayout textInputLayout2;

  private DialogSelectDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull AutoCompleteTextView departmentSpinner,
      @NonNull TextView dialogHeading, @NonNull Button okButton,
      @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.departmentSpinner = departmentSpinner;
    this.dialogHeading = dialogHeading;
    this.okButton = okButton;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. The root is added to it by hand afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDepartmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Lookups go cancel, department field, heading, OK, then text input layout, and the first one
    // absent is the one reported.
    missingId: {
      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.departmentSpinner;
      AutoCompleteTextView departmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (departmentSpinner == null) {
        break missingId;
      }

      id = R.id.dialog_heading;
      TextView dialogHeading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeading == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // Requires the root element of dialog_select_department to be a LinearLayout, or this cast
      // throws.
      return new DialogSelectDepartmentBinding((LinearLayout) rootView, cancelButton,
          departmentSpinner, dialogHeading, okButton, textInputLayout2);
    }
    // id holds the failed lookup's id, turned into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
