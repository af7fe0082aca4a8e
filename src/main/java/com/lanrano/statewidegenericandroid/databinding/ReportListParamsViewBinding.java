/*
 * Binds the report_list_params_view layout to typed fields so callers can reach its views without
 * searching for them. inflate builds the view tree from the layout and hands the root to bind.
 * bind finds eight required descendants by ID and passes them, with the root, to the private
 * constructor. The binding only holds these references and adds no state or behaviour. A root that
 * is not a RelativeLayout, or a layout missing any of the eight IDs, makes bind throw rather than
 * return a partly filled binding.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

public final class ReportListParamsViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout rangeLabelsLayout;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final Slider slider;

  @NonNull
  public final ConstraintLayout sliderLayout;

  @NonNull
  public final AppCompatTextView tvTestHighRange;

  @NonNull
  public final AppCompatTextView tvTestLowRange;

  @NonNull
  public final AppCompatTextView tvTestName;

  @NonNull
  public final AppCompatTextView tvTestResult;

  /**
   * Only bind calls this, and it does so after every lookup has returned non-null, so no public
   * field can hold null.
   */
  private ReportListParamsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout rangeLabelsLayout, @NonNull RangeSlider rangeSlider,
      @NonNull Slider slider, @NonNull ConstraintLayout sliderLayout,
      @NonNull AppCompatTextView tvTestHighRange, @NonNull AppCompatTextView tvTestLowRange,
      @NonNull AppCompatTextView tvTestName, @NonNull AppCompatTextView tvTestResult) {
    this.rootView = rootView;
    this.rangeLabelsLayout = rangeLabelsLayout;
    this.rangeSlider = rangeSlider;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.tvTestHighRange = tvTestHighRange;
    this.tvTestLowRange = tvTestLowRange;
    this.tvTestName = tvTestName;
    this.tvTestResult = tvTestResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportListParamsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent LayoutParams to resolve the root's layout
    // attributes against, and the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportListParamsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching nothing lets the inflater build the root's LayoutParams from
    // parent; attachment is done separately below. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.report_list_params_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportListParamsViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    // Lookups run in field order and stop at the first null, so id holds the first missing ID when
    // control leaves the block. For example, if range_slider is absent, slider and the later views
    // are never searched, and the message names range_slider.
    missingId: {
      id = R.id.range_labels_layout;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when
      // nothing under the root carries the ID.
      LinearLayout rangeLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLabelsLayout == null) {
        break missingId;
      }

      id = R.id.range_slider;
      RangeSlider rangeSlider = ViewBindings.findChildViewById(rootView, id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      ConstraintLayout sliderLayout = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.tv_test_high_range;
      AppCompatTextView tvTestHighRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTestHighRange == null) {
        break missingId;
      }

      id = R.id.tv_test_low_range;
      AppCompatTextView tvTestLowRange = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLowRange == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      AppCompatTextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      id = R.id.tv_test_result;
      AppCompatTextView tvTestResult = ViewBindings.findChildViewById(rootView, id);
      if (tvTestResult == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a non-RelativeLayout root fails
      // here with ClassCastException instead of the missing-view message.
      return new ReportListParamsViewBinding((RelativeLayout) rootView, rangeLabelsLayout,
          rangeSlider, slider, sliderLayout, tvTestHighRange, tvTestLowRange, tvTestName,
          tvTestResult);
    }
    // Reached only through a break. getResourceName turns the integer ID into its package:id/entry
    // name for the message. This String local shares its name with the block label, but the two
    // are unrelated identifiers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
