/*
 * Gives typed access to a dialog layout with a LinearLayout root. The layout holds two text
 * buttons, a close button and a scanner image button, entry fields for a number, a collector and a
 * weight split into kilograms and grams, and a radio group with two radio buttons. inflate hands
 * the inflated root to bind, which looks up all eleven views in a fixed order. A binding is
 * returned only when all of them exist; otherwise a NullPointerException names the first id that
 * is missing.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Typed handles for bmw_alert_dialog. The COVID radio group is shown only for the yellow bin.
 */
public final class BmwAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddMore;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final EditText collectedbyEditText;

  @NonNull
  public final EditText editTextBrNo;

  @NonNull
  public final ImageButton imageViewBarcodeScanner;

  @NonNull
  public final RadioGroup radioGroupIsCovid;

  @NonNull
  public final RadioButton radioIsCovid;

  @NonNull
  public final RadioButton radioIsNonCovid;

  /**
   * Weight comes as two separate fields, grams here and kilograms below; combining them is left to
   * the code that reads this binding.
   */
  @NonNull
  public final EditText weightGramsEditText;

  @NonNull
  public final EditText weightKgEditText;

  private BmwAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddMore, @NonNull Button btnSave, @NonNull ImageButton closeButton, @NonNull EditText collectedbyEditText, @NonNull EditText editTextBrNo, @NonNull ImageButton imageViewBarcodeScanner, @NonNull RadioGroup radioGroupIsCovid, @NonNull RadioButton radioIsCovid, @NonNull RadioButton radioIsNonCovid, @NonNull EditText weightGramsEditText, @NonNull EditText weightKgEditText) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.btnSave = btnSave;
    this.closeButton = closeButton;
    this.collectedbyEditText = collectedbyEditText;
    this.editTextBrNo = editTextBrNo;
    this.imageViewBarcodeScanner = imageViewBarcodeScanner;
    this.radioGroupIsCovid = radioGroupIsCovid;
    this.radioIsCovid = radioIsCovid;
    this.radioIsNonCovid = radioIsNonCovid;
    this.weightGramsEditText = weightGramsEditText;
    this.weightKgEditText = weightKgEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BmwAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BmwAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout parameters; if attachToParent is true it
    // must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.bmw_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BmwAlertDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.btnAddMore;
      Button btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.collectedbyEditText;
      EditText collectedbyEditText = ViewBindings.findChildViewById(rootView, id);
      if (collectedbyEditText == null) {
        break missingId;
      }

      id = R.id.editTextBrNo;
      EditText editTextBrNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextBrNo == null) {
        break missingId;
      }

      id = R.id.imageViewBarcodeScanner;
      ImageButton imageViewBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcodeScanner == null) {
        break missingId;
      }

      // The group and each of its two buttons are looked up separately, so all three ids must
      // exist in the layout even though the buttons are likely children of the group.
      id = R.id.radioGroupIsCovid;
      RadioGroup radioGroupIsCovid = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupIsCovid == null) {
        break missingId;
      }

      id = R.id.radioIsCovid;
      RadioButton radioIsCovid = ViewBindings.findChildViewById(rootView, id);
      if (radioIsCovid == null) {
        break missingId;
      }

      id = R.id.radioIsNonCovid;
      RadioButton radioIsNonCovid = ViewBindings.findChildViewById(rootView, id);
      if (radioIsNonCovid == null) {
        break missingId;
      }

      id = R.id.weightGramsEditText;
      EditText weightGramsEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightGramsEditText == null) {
        break missingId;
      }

      // A view that is hidden at run time still exists and passes this lookup; only removing it
      // from the layout makes bind throw.
      id = R.id.weightKgEditText;
      EditText weightKgEditText = ViewBindings.findChildViewById(rootView, id);
      if (weightKgEditText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new BmwAlertDialogBinding((LinearLayout) rootView, btnAddMore, btnSave, closeButton, collectedbyEditText, editTextBrNo, imageViewBarcodeScanner, radioGroupIsCovid, radioIsCovid, radioIsNonCovid, weightGramsEditText, weightKgEditText);
    }
    // The message carries the full resource name, for example one ending in id/btnSave when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
