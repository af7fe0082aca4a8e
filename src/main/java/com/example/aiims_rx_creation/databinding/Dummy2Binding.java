/*
 * Wraps the dummy2 layout, a RelativeLayout root with no required child views, so bind does no
 * lookups and cannot fail on a missing ID.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.aiims_rx_creation.R;

public final class Dummy2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private Dummy2Binding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dummy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dummy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.dummy2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dummy2Binding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument at runtime, so this check does.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a RelativeLayout.
    return new Dummy2Binding((RelativeLayout) rootView);
  }
}
