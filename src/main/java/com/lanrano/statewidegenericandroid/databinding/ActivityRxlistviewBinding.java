/*
 * Binds the activity_rxlistview layout, exposing its list, empty-state text, progress view and
 * button as fields after checking that all four exist. Callers go through inflate or bind. bind is
 * the only path that constructs the object, and it fails with the name of the first absent id.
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

public final class ActivityRxlistviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvRxlistview;

  @NonNull
  public final AppCompatTextView noRecordFound;

  /**
   * progress_view and select_hospital are the same R.id constants used by the registration
   * binding. Each binding searches only under its own root, so the shared names do not clash.
   */
  @NonNull
  public final GeometricProgressView progressView;

  @NonNull
  public final Button selectHospital;

  private ActivityRxlistviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView lvRxlistview, @NonNull AppCompatTextView noRecordFound,
      @NonNull GeometricProgressView progressView, @NonNull Button selectHospital) {
    this.rootView = rootView;
    this.lvRxlistview = lvRxlistview;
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
  public static ActivityRxlistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds root to parent only when asked, and only after inflating with attachment off, so the
   * returned binding always wraps the layout's root and not parent.
   */
  @NonNull
  public static ActivityRxlistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rxlistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order lv_rxlistview, no_record_found, progress_view, select_hospital. A tree
   * missing the last two reports progress_view.
   */
  @NonNull
  public static ActivityRxlistviewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.lv_rxlistview;
      ListView lvRxlistview = ViewBindings.findChildViewById(rootView, id);
      if (lvRxlistview == null) {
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

      return new ActivityRxlistviewBinding((RelativeLayout) rootView, lvRxlistview, noRecordFound,
          progressView, selectHospital);
    }
    // getResourceName yields the full package:id/name string for the failed id, which becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
