/*
 * Binds the rx_listview layout to seven typed fields. inflate builds the view tree and calls bind,
 * which finds six descendants by ID and passes them, with the root, to the private constructor.
 * llContainer is not looked up: it is the root cast to RelativeLayout, so it and rootView are the
 * same object. The first missing ID stops binding with a NullPointerException that names it.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class RxListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView hospitalName;

  @NonNull
  public final AppCompatImageView imgIsUploaded;

  /**
   * Same instance as rootView; bind assigns the root itself here rather than a child found by ID.
   */
  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final AppCompatTextView nameTxt;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final AppCompatTextView propellantTxt;

  @NonNull
  public final AppCompatTextView tvVisitNo;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private RxListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView hospitalName, @NonNull AppCompatImageView imgIsUploaded,
      @NonNull RelativeLayout llContainer, @NonNull AppCompatTextView nameTxt,
      @NonNull ProgressBar progressbar, @NonNull AppCompatTextView propellantTxt,
      @NonNull AppCompatTextView tvVisitNo) {
    this.rootView = rootView;
    this.hospitalName = hospitalName;
    this.imgIsUploaded = imgIsUploaded;
    this.llContainer = llContainer;
    this.nameTxt = nameTxt;
    this.progressbar = progressbar;
    this.propellantTxt = propellantTxt;
    this.tvVisitNo = tvVisitNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RxListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached, with its layout attributes unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RxListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.rx_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RxListviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first null. For example, if hospitalName is
      // present but img_is_uploaded is missing, the later views are never searched.
      id = R.id.hospitalName;
      AppCompatTextView hospitalName = ViewBindings.findChildViewById(rootView, id);
      if (hospitalName == null) {
        break missingId;
      }

      id = R.id.img_is_uploaded;
      AppCompatImageView imgIsUploaded = ViewBindings.findChildViewById(rootView, id);
      if (imgIsUploaded == null) {
        break missingId;
      }

      // The root is cast here, after two lookups have succeeded, so a root of the wrong type
      // throws ClassCastException before the remaining four views are searched.
      RelativeLayout llContainer = (RelativeLayout) rootView;

      id = R.id.nameTxt;
      AppCompatTextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.propellantTxt;
      AppCompatTextView propellantTxt = ViewBindings.findChildViewById(rootView, id);
      if (propellantTxt == null) {
        break missingId;
      }

      id = R.id.tv_visit_no;
      AppCompatTextView tvVisitNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitNo == null) {
        break missingId;
      }

      // rootView and llContainer receive the same object.
      return new RxListviewBinding((RelativeLayout) rootView, hospitalName, imgIsUploaded,
          llContainer, nameTxt, progressbar, propellantTxt, tvVisitNo);
    }
    // Reached only through a break. getResourceName converts the last assigned id into its
    // package:id/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
