/*
 * Wraps follow_up_layout, a LinearLayout root with nine required descendants: a title TextView, a
 * Button, three EditTexts, two AutoCompleteTextViews and two TextInputLayouts. inflate builds the
 * tree and delegates to bind. bind checks each ID in a fixed order and either returns a binding
 * holding all nine or throws, naming the first ID it could not find. The binding stores references
 * only and configures none of the views.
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

public final class FollowUpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView FollowUpTitle;

  @NonNull
  public final Button clearButton;

  @NonNull
  public final EditText etDays;

  @NonNull
  public final EditText etRemarks;

  @NonNull
  public final EditText etScheduledDate;

  /**
   * This is an AutoCompleteTextView despite the spinner prefix. It extends EditText, so Spinner
   * selection methods are not available on it.
   */
  @NonNull
  public final AutoCompleteTextView spinnerEndTreatment;

  @NonNull
  public final AutoCompleteTextView spinnerSOS;

  /**
   * R.id.textInputLayout1 and R.id.clearButton are also used by drug_advice_layout. R.id values
   * are app-wide, and bind searches only under this root, so it finds the view belonging to this
   * layout.
   */
  @NonNull
  public final TextInputLayout textInputLayout1;

  @NonNull
  public final TextInputLayout textInputLayout2;

  /**
   * The constructor is private, so each instance comes from bind with every view already found.
   */
  private FollowUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView FollowUpTitle,
      @NonNull Button clearButton, @NonNull EditText etDays, @NonNull EditText etRemarks,
      @NonNull EditText etScheduledDate, @NonNull AutoCompleteTextView spinnerEndTreatment,
      @NonNull AutoCompleteTextView spinnerSOS, @NonNull TextInputLayout textInputLayout1,
      @NonNull TextInputLayout textInputLayout2) {
    this.rootView = rootView;
    this.FollowUpTitle = FollowUpTitle;
    this.clearButton = clearButton;
    this.etDays = etDays;
    this.etRemarks = etRemarks;
    this.etScheduledDate = etScheduledDate;
    this.spinnerEndTreatment = spinnerEndTreatment;
    this.spinnerSOS = spinnerSOS;
    this.textInputLayout1 = textInputLayout1;
    this.textInputLayout2 = textInputLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done separately and only on request,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.follow_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowUpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // IDs are checked in field-name order. If etDays and spinnerSOS are both absent, etDays is
    // checked first and is the one reported.
    missingId: {
      id = R.id.FollowUpTitle;
      TextView FollowUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (FollowUpTitle == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.etDays;
      EditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.etRemarks;
      EditText etRemarks = ViewBindings.findChildViewById(rootView, id);
      if (etRemarks == null) {
        break missingId;
      }

      id = R.id.etScheduledDate;
      EditText etScheduledDate = ViewBindings.findChildViewById(rootView, id);
      if (etScheduledDate == null) {
        break missingId;
      }

      id = R.id.spinnerEndTreatment;
      AutoCompleteTextView spinnerEndTreatment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEndTreatment == null) {
        break missingId;
      }

      id = R.id.spinnerSOS;
      AutoCompleteTextView spinnerSOS = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSOS == null) {
        break missingId;
      }

      id = R.id.textInputLayout1;
      // The inferred type parameter makes the assignment cast to TextInputLayout. A view of a
      // different class under this ID throws ClassCastException instead of reaching the break.
      TextInputLayout textInputLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout1 == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FollowUpLayoutBinding((LinearLayout) rootView, FollowUpTitle, clearButton, etDays,
          etRemarks, etScheduledDate, spinnerEndTreatment, spinnerSOS, textInputLayout1,
          textInputLayout2);
    }
    // id still holds the failing lookup's ID, which getResourceName turns into package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
