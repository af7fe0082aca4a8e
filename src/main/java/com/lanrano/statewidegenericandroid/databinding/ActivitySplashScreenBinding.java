/*
 * Binds the activity_splash_screen layout, which has a single required child, img_background,
 * under a RelativeLayout root. inflate delegates to bind, which throws an error naming the id if
 * that image is absent.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgBackground;

  private ActivitySplashScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgBackground) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is needed only when attachToParent is true, since that is the only case in which it is
   * dereferenced.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to find, the check is a plain if rather than a labeled block. The error
   * path and message match the multi-view bindings.
   */
  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id = R.id.img_background;
    AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
    if (imgBackground == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a RelativeLayout; otherwise this cast fails even though the image was
    // found.
    return new ActivitySplashScreenBinding((RelativeLayout) rootView, imgBackground);
  }
}
