/*
 * Binds the activity_opdenquiry layout, a RelativeLayout root, to nine typed child views. These
 * include a department ListView, a search EditText, two text views, a GeometricProgressView, a
 * Button, a label and two Spinner fields. The inflate overloads inflate the layout and delegate to
 * bind. bind checks each id in declaration order and builds the binding only when all nine are
 * found. A missing view makes bind throw a NullPointerException naming the first absent id, and
 * the lookups after it are skipped. All fields are final references fixed at construction.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityOpdenquiryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView departmentList;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatTextView noEnquiryFound;

  /**
   * A plain TextView, so this id may resolve to any TextView subclass, while noEnquiryFound must
   * be an AppCompatTextView.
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
   * spinnerDepartment and spinnerType share the Spinner type, so only their ids tell them apart
   * during bind.
   */
  @NonNull
  public final Spinner spinnerDepartment;

  @NonNull
  public final Spinner spinnerType;

  /**
   * Private, with its argument order matching the call at the end of bind. The two Spinner
   * parameters are adjacent and of the same type, so swapping them would still compile.
   */
  private ActivityOpdenquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView departmentList, @NonNull EditText etSearch,
      @NonNull AppCompatTextView noEnquiryFound, @NonNull TextView noRecordFound,
      @NonNull GeometricProgressView progressView, @NonNull Button selectHospital,
      @NonNull AppCompatTextView selectHospitalLabel, @NonNull Spinner spinnerDepartment,
      @NonNull Spinner spinnerType) {
    this.rootView = rootView;
    this.departmentList = departmentList;
    this.etSearch = etSearch;
    this.noEnquiryFound = noEnquiryFound;
    this.noRecordFound = noRecordFound;
    this.progressView = progressView;
    this.selectHospital = selectHospital;
    this.selectHospitalLabel = selectHospitalLabel;
    this.spinnerDepartment = spinnerDepartment;
    this.spinnerType = spinnerType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpdenquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpdenquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; attachment is handled by the addView step that follows.
    View root = inflater.inflate(R.layout.activity_opdenquiry, parent, false);
    if (attachToParent) {
      // A NullPointerException results if attachToParent is true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpdenquiryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: if department_list and etSearch are found but no_enquiry_found is absent, the break
    // leaves id at R.id.no_enquiry_found, and the six later lookups never run.
    missingId: {
      id = R.id.department_list;
      ListView departmentList = ViewBindings.findChildViewById(rootView, id);
      if (departmentList == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.spinner_department;
      Spinner spinnerDepartment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDepartment == null) {
        break missingId;
      }

      id = R.id.spinner_type;
      Spinner spinnerType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerType == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws a ClassCastException here, even though all nine
      // children were found.
      return new ActivityOpdenquiryBinding((RelativeLayout) rootView, departmentList, etSearch,
          noEnquiryFound, noRecordFound, progressView, selectHospital, selectHospitalLabel,
          spinnerDepartment, spinnerType);
    }
    // The message uses the resource name rather than the integer id, so the missing entry can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
