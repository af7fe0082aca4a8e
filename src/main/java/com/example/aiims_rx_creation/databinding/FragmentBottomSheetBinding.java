/*
 * Wraps fragment_bottom_sheet, a RelativeLayout root with nine required descendants: five
 * TextViews, an ImageButton, an EditText, an AppCompatButton and a CardView. inflate builds the
 * tree and passes it to bind. bind looks the IDs up one by one in field-name order and either
 * returns a binding holding all nine or throws, naming the first ID it could not find. This class
 * only stores references to the views.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton crossImageView;

  @NonNull
  public final TextView departmentTextView;

  @NonNull
  public final CardView loaderOverlay;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final TextView revisitTextView;

  @NonNull
  public final AppCompatButton saveButton;

  @NonNull
  public final TextView tvDepartmentLabel;

  @NonNull
  public final TextView tvUnitLabel;

  @NonNull
  public final TextView unitTextView;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private FragmentBottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton crossImageView, @NonNull TextView departmentTextView,
      @NonNull CardView loaderOverlay, @NonNull EditText reasonEditText,
      @NonNull TextView revisitTextView, @NonNull AppCompatButton saveButton,
      @NonNull TextView tvDepartmentLabel, @NonNull TextView tvUnitLabel,
      @NonNull TextView unitTextView) {
    this.rootView = rootView;
    this.crossImageView = crossImageView;
    this.departmentTextView = departmentTextView;
    this.loaderOverlay = loaderOverlay;
    this.reasonEditText = reasonEditText;
    this.revisitTextView = revisitTextView;
    this.saveButton = saveButton;
    this.tvDepartmentLabel = tvDepartmentLabel;
    this.tvUnitLabel = tvUnitLabel;
    this.unitTextView = unitTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToParent true with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Field-name order decides which ID is reported. tv_department_label is checked before
    // unitTextView, so a layout lacking both names tv_department_label.
    missingId: {
      id = R.id.crossImageView;
      ImageButton crossImageView = ViewBindings.findChildViewById(rootView, id);
      if (crossImageView == null) {
        break missingId;
      }

      id = R.id.departmentTextView;
      TextView departmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (departmentTextView == null) {
        break missingId;
      }

      id = R.id.loaderOverlay;
      CardView loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = R.id.reasonEditText;
      EditText reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.revisitTextView;
      TextView revisitTextView = ViewBindings.findChildViewById(rootView, id);
      if (revisitTextView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Layout IDs in snake case map to camel-case fields, so tv_department_label becomes
      // tvDepartmentLabel.
      id = R.id.tv_department_label;
      TextView tvDepartmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentLabel == null) {
        break missingId;
      }

      id = R.id.tv_unit_label;
      TextView tvUnitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitLabel == null) {
        break missingId;
      }

      id = R.id.unitTextView;
      TextView unitTextView = ViewBindings.findChildViewById(rootView, id);
      if (unitTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentBottomSheetBinding((RelativeLayout) rootView, crossImageView,
          departmentTextView, loaderOverlay, reasonEditText, revisitTextView, saveButton,
          tvDepartmentLabel, tvUnitLabel, unitTextView);
    }
    // On the break path, id holds the failing lookup's ID. The message carries its full
    // package:id/entry name, and an ID unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
