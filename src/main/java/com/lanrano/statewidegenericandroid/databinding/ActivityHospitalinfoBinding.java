/*
 * Binds the views of the activity_hospitalinfo layout to typed fields: four AppCompatTextView
 * fields and one GeometricProgressView under a LinearLayout root. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child id in a fixed order and builds
 * the binding only when all five are found. If one is absent, bind throws a NullPointerException
 * that names the first missing id. An instance holds only these final references, which are set
 * once in the constructor.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityHospitalinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView hospadd;

  @NonNull
  public final AppCompatTextView hospemail;

  @NonNull
  public final AppCompatTextView hospname;

  @NonNull
  public final AppCompatTextView hospphone;

  @NonNull
  public final GeometricProgressView progressView;

  private ActivityHospitalinfoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView hospadd, @NonNull AppCompatTextView hospemail,
      @NonNull AppCompatTextView hospname, @NonNull AppCompatTextView hospphone,
      @NonNull GeometricProgressView progressView) {
    this.rootView = rootView;
    this.hospadd = hospadd;
    this.hospemail = hospemail;
    this.hospname = hospname;
    this.hospphone = hospphone;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHospitalinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHospitalinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false; a non-null parent only supplies
    // layout params for the root, and attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_hospitalinfo, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHospitalinfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.hospadd;
      AppCompatTextView hospadd = ViewBindings.findChildViewById(rootView, id);
      if (hospadd == null) {
        break missingId;
      }

      id = R.id.hospemail;
      AppCompatTextView hospemail = ViewBindings.findChildViewById(rootView, id);
      if (hospemail == null) {
        break missingId;
      }

      id = R.id.hospname;
      AppCompatTextView hospname = ViewBindings.findChildViewById(rootView, id);
      if (hospname == null) {
        break missingId;
      }

      id = R.id.hospphone;
      AppCompatTextView hospphone = ViewBindings.findChildViewById(rootView, id);
      if (hospphone == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GeometricProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast assumes rootView is a LinearLayout; another root type that still holds all five
      // ids fails here with ClassCastException.
      return new ActivityHospitalinfoBinding((LinearLayout) rootView, hospadd, hospemail, hospname,
          hospphone, progressView);
    }
    // Example: if hospadd and hospemail are found but hospname is not, id still holds
    // R.id.hospname. The message then names that resource, and hospphone and progress_view are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
