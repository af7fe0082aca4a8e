/*
 * Holds typed references to the views of the activity_tariffenquiry layout: a RelativeLayout root
 * with a search field, two empty-state texts, a progress view, a hospital button with its label,
 * and a tariff list. Callers can inflate the layout through either inflate overload, or pass an
 * existing root to bind. Both routes end in bind, which finds each child by id and then calls the
 * private constructor, so an instance exists only when all seven children were found.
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

public final class ActivityTariffenquiryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatTextView noEnquiryFound;

  @NonNull
  public final TextView noRecordFound;

  @NonNull
  public final GeometricProgressView progressView;

  @NonNull
  public final Button selectHospital;

  @NonNull
  public final AppCompatTextView selectHospitalLabel;

  @NonNull
  public final ListView tariffList;

  private ActivityTariffenquiryBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull AppCompatTextView noEnquiryFound,
      @NonNull TextView noRecordFound, @NonNull GeometricProgressView progressView,
      @NonNull Button selectHospital, @NonNull AppCompatTextView selectHospitalLabel,
      @NonNull ListView tariffList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.noEnquiryFound = noEnquiryFound;
    this.noRecordFound = noRecordFound;
    this.progressView = progressView;
    this.selectHospital = selectHospital;
    this.selectHospitalLabel = selectHospitalLabel;
    this.tariffList = tariffList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTariffenquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not turned into layout params,
    // and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTariffenquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // A non-null parent only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_tariffenquiry, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTariffenquiryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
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

      id = R.id.tariff_list;
      ListView tariffList = ViewBindings.findChildViewById(rootView, id);
      if (tariffList == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout. Any other root type passed to bind throws
      // ClassCastException here, and only after all seven lookups have succeeded.
      return new ActivityTariffenquiryBinding((RelativeLayout) rootView, etSearch, noEnquiryFound,
          noRecordFound, progressView, selectHospital, selectHospitalLabel, tariffList);
    }
    // Reached only through a break, so id still holds the id whose lookup failed. For example, a
    // root that has the other six children but lacks tariff_list gets an exception naming
    // tariff_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
