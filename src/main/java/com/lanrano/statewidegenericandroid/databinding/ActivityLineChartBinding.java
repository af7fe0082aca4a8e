/*
 * Binds the activity_line_chart layout, whose root is a FrameLayout, without any child lookups.
 * bind checks for null and then uses the root itself as both the root and the container field. The
 * inflate overloads inflate the layout and delegate to bind.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanrano.statewidegenericandroid.R;

public final class ActivityLineChartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityLineChartBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_line_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLineChartBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup runs that would otherwise surface a missing root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself cast again, so getRoot() and container always reference the
    // same FrameLayout object.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityLineChartBinding((FrameLayout) rootView, container);
  }
}
