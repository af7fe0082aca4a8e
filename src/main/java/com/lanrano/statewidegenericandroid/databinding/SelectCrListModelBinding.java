/*
 * Binds the select_cr_list_model layout, whose root must be a RelativeLayout holding two text
 * views with the IDs tv_crno and tv_patient_name. inflate builds the view tree and passes the root
 * to bind. bind finds both views beneath the root and hands them, with the root, to the private
 * constructor. If either view is missing, binding stops with a NullPointerException that names the
 * missing ID.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class SelectCrListModelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvCrno;

  @NonNull
  public final AppCompatTextView tvPatientName;

  private SelectCrListModelBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvCrno, @NonNull AppCompatTextView tvPatientName) {
    this.rootView = rootView;
    this.tvCrno = tvCrno;
    this.tvPatientName = tvPatientName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCrListModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCrListModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams during inflation; when attachToParent is true, parent must
    // also be non-null for addView.
    View root = inflater.inflate(R.layout.select_cr_list_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCrListModelBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // tv_crno is checked first, so if both views are missing, the error names tv_crno.
      id = R.id.tv_crno;
      AppCompatTextView tvCrno = ViewBindings.findChildViewById(rootView, id);
      if (tvCrno == null) {
        break missingId;
      }

      id = R.id.tv_patient_name;
      AppCompatTextView tvPatientName = ViewBindings.findChildViewById(rootView, id);
      if (tvPatientName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, once both lookups have
      // succeeded.
      return new SelectCrListModelBinding((RelativeLayout) rootView, tvCrno, tvPatientName);
    }
    // id holds the ID whose lookup failed. getResourceName turns it into a package:id/entry string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
