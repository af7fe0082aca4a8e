/*
 * Binds the activity_simple_scanner layout, a FrameLayout root, to its single required child
 * content_frame. inflate creates the tree and passes its root to bind, which fails with a
 * NullPointerException naming the ID when that child is missing.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ActivitySimpleScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private ActivitySimpleScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleScannerBinding bind(@NonNull View rootView) {
    // With only one required view, a direct null check does the work that the labeled-block
    // pattern does in multi-view bindings.
    int id = R.id.content_frame;
    FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
    if (contentFrame == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a FrameLayout, or this cast throws ClassCastException.
    return new ActivitySimpleScannerBinding((FrameLayout) rootView, contentFrame);
  }
}
