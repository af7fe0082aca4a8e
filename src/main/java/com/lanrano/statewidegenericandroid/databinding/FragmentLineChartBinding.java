/*
 * Binds fragment_line_chart, a RelativeLayout holding a back ImageButton, a hellocharts
 * LineChartView and a test-name text view. Both inflate overloads route through bind, which
 * resolves back, chart and tv_test_name in that order. bind stops at the first missing id, and
 * otherwise calls the private constructor with all three views.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class FragmentLineChartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LineChartView chart;

  @NonNull
  public final AppCompatTextView tvTestName;

  private FragmentLineChartBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton back,
      @NonNull LineChartView chart, @NonNull AppCompatTextView tvTestName) {
    this.rootView = rootView;
    this.back = back;
    this.chart = chart;
    this.tvTestName = tvTestName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the call returns the RelativeLayout root, and the given
    // parent, if any, only sets its layout params. A true attachToParent needs a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineChartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.chart;
      LineChartView chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.tv_test_name;
      AppCompatTextView tvTestName = ViewBindings.findChildViewById(rootView, id);
      if (tvTestName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all three
      // children were found.
      return new FragmentLineChartBinding((RelativeLayout) rootView, back, chart, tvTestName);
    }
    // id still holds the failing id. If chart is missing, the message names the chart resource,
    // and tv_test_name is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
