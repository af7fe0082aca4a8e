/*
 * Binds geometric_progress_layout, whose root is itself a GeometricProgressView, so bind does no
 * child lookups. bind checks the root for null, casts it, and stores the same object as both
 * rootView and progressView.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class GeometricProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final GeometricProgressView rootView;

  @NonNull
  public final GeometricProgressView progressView;

  private GeometricProgressLayoutBinding(@NonNull GeometricProgressView rootView,
      @NonNull GeometricProgressView progressView) {
    this.rootView = rootView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public GeometricProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeometricProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached progress view with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeometricProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.geometric_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeometricProgressLayoutBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass both casts, since casting null succeeds, and
    // would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    GeometricProgressView progressView = (GeometricProgressView) rootView;

    return new GeometricProgressLayoutBinding((GeometricProgressView) rootView, progressView);
  }
}
