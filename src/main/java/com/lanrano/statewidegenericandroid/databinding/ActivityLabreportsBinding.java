/*
 * Binds the activity_labreports layout to four typed children under a RelativeLayout root: a
 * report ListView, a no-record text view, a GeometricProgressView and a Button. Either inflate
 * overload inflates the layout and delegates to bind. bind resolves the ids in a fixed order,
 * builds the binding when all are present, and otherwise throws a NullPointerException naming the
 * first missing one.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityLabreportsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvReportList;

  @NonNull
  public final AppCompatTextView noRecordFound;

  @NonNull
  public final GeometricProgressView progressView;

  @NonNull
  public final Button selectHospital;

  /**
   * Only bind calls this constructor, after it has confirmed each view is non-null.
   */
  private ActivityLabreportsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvReportList, @NonNull AppCompatTextView noRecordFound,
      @NonNull GeometricProgressView progressView, @NonNull Button selectHospital) {
    this.rootView = rootView;
    this.lvReportList = lvReportList;
    this.noRecordFound = noRecordFound;
    this.progressView = progressView;
    this.selectHospital = selectHospital;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabreportsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabreportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards lets the same code serve both values of
    // attachToParent.
    View root = inflater.inflate(R.layout.activity_labreports, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabreportsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order decides which id is reported. If both no_record_found and select_hospital are
    // missing, the message names no_record_found, because it is checked first.
    missingId: {
      id = R.id.lv_report_list;
      ListView lvReportList = ViewBindings.findChildViewById(rootView, id);
      if (lvReportList == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      AppCompatTextView noRecordFound = ViewBindings.findChildViewById(rootView, id);
      if (noRecordFound == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GeometricProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.select_hospital;
      Button selectHospital = ViewBindings.findChildViewById(rootView, id);
      if (selectHospital == null) {
        break missingId;
      }

      // A ClassCastException results here if the root passed in is not a RelativeLayout.
      return new ActivityLabreportsBinding((RelativeLayout) rootView, lvReportList, noRecordFound,
          progressView, selectHospital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
