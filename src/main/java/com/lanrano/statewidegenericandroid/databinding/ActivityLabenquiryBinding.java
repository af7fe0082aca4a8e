/*
 * Binds the activity_labenquiry layout, a RelativeLayout root, to seven typed child views: a
 * search EditText, a ListView, two text views, a GeometricProgressView, a Button and a label. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each id in
 * declaration order and returns a binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The fields are final and assigned
 * once, so a binding always refers to the views it was bound with.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityLabenquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ListView labsListview;

  @NonNull
  public final AppCompatTextView noEnquiryFound;

  /**
   * Declared as a plain TextView, unlike the AppCompatTextView fields, so the view with this id
   * only has to be a TextView.
   */
  @NonNull
  public final TextView noRecordFound;

  @NonNull
  public final GeometricProgressView progressView;

  @NonNull
  public final Button selectHospital;

  @NonNull
  public final AppCompatTextView selectHospitalLabel;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private ActivityLabenquiryBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSearch,
      @NonNull ListView labsListview, @NonNull AppCompatTextView noEnquiryFound,
      @NonNull TextView noRecordFound, @NonNull GeometricProgressView progressView,
      @NonNull Button selectHospital, @NonNull AppCompatTextView selectHospitalLabel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.labsListview = labsListview;
    this.noEnquiryFound = noEnquiryFound;
    this.noRecordFound = noRecordFound;
    this.progressView = progressView;
    this.selectHospital = selectHospital;
    this.selectHospitalLabel = selectHospitalLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLabenquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLabenquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here; any attaching happens in the next step, so the root
    // is never added twice.
    View root = inflater.inflate(R.layout.activity_labenquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLabenquiryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break jumps past the return straight to the throw below, so the return at the end of
    // the block is the only normal exit.
    missingId: {
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.labs_listview;
      ListView labsListview = ViewBindings.findChildViewById(rootView, id);
      if (labsListview == null) {
        break missingId;
      }

      id = R.id.no_enquiry_found;
      AppCompatTextView noEnquiryFound = ViewBindings.findChildViewById(rootView, id);
      if (noEnquiryFound == null) {
        break missingId;
      }

      id = R.id.no_record_found;
      TextView noRecordFound = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.select_hospital_label;
      AppCompatTextView selectHospitalLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectHospitalLabel == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a RelativeLayout, or a
      // ClassCastException is thrown after all seven lookups succeed.
      return new ActivityLabenquiryBinding((RelativeLayout) rootView, etSearch, labsListview,
          noEnquiryFound, noRecordFound, progressView, selectHospital, selectHospitalLabel);
    }
    // getResourceName returns the full resource name, in package:type/entry form, of whichever id
    // was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
