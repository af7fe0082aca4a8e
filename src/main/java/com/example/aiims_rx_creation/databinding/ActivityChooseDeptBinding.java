/*
 * Maps the activity_choose_dept layout to eight typed view fields plus its root: inflate creates
 * the tree, bind finds each child by id in a fixed order, and the private constructor stores them.
 * Binding fails fast with an exception naming the first absent id, so a returned instance never
 * holds a null view.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChooseDeptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView departmentIcon;

  /**
   * Declared as AutoCompleteTextView although its id is departmentSpinner, so the layout must use
   * that class or a subclass under this id.
   */
  @NonNull
  public final AutoCompleteTextView departmentSpinner;

  @NonNull
  public final Button oldDrDeskButton;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView skipText;

  /**
   * Typed as the Material library's TextInputLayout; the view under textInputLayout2 must be that
   * class or a subclass.
   */
  @NonNull
  public final TextInputLayout textInputLayout2;

  @NonNull
  public final TextView titleText;

  /**
   * Callable only from bind, which passes views already checked for null.
   */
  private ActivityChooseDeptBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull ImageView departmentIcon,
      @NonNull AutoCompleteTextView departmentSpinner, @NonNull Button oldDrDeskButton,
      @NonNull Button skipButton, @NonNull TextView skipText,
      @NonNull TextInputLayout textInputLayout2, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.departmentIcon = departmentIcon;
    this.departmentSpinner = departmentSpinner;
    this.oldDrDeskButton = oldDrDeskButton;
    this.skipButton = skipButton;
    this.skipText = skipText;
    this.textInputLayout2 = textInputLayout2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment.
   */
  @NonNull
  public static ActivityChooseDeptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that root is the inflated layout, not the parent
    // LayoutInflater would return when attaching; bind needs that root.
    View root = inflater.inflate(R.layout.activity_choose_dept, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDeptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup reassigns id before testing, so a break leaves id on the missing view; ids such
    // as continue_button and skip_text differ in form from their fields, and these are the names
    // the layout must declare.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.department_icon;
      ImageView departmentIcon = ViewBindings.findChildViewById(rootView, id);
      if (departmentIcon == null) {
        break missingId;
      }

      id = R.id.departmentSpinner;
      AutoCompleteTextView departmentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (departmentSpinner == null) {
        break missingId;
      }

      id = R.id.oldDrDeskButton;
      Button oldDrDeskButton = ViewBindings.findChildViewById(rootView, id);
      if (oldDrDeskButton == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.skip_text;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.textInputLayout2;
      TextInputLayout textInputLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout2 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new ActivityChooseDeptBinding((ConstraintLayout) rootView, continueButton,
          departmentIcon, departmentSpinner, oldDrDeskButton, skipButton, skipText,
          textInputLayout2, titleText);
    }
    // Converts the int id to its qualified name, e.g. package:id/skip_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
