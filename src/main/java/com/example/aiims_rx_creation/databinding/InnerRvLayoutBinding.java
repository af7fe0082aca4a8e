/*
 * Binds the inner_rv_layout resource: one LinearLayout root holding three child views. inflate
 * builds that tree and passes the root to bind. bind checks innerRvLayout, innerTextView and
 * tickImageView in that order, then builds the binding, or throws naming the first one that is
 * absent.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class InnerRvLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout innerRvLayout;

  @NonNull
  public final TextView innerTextView;

  @NonNull
  public final ImageButton tickImageView;

  private InnerRvLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout innerRvLayout,
      @NonNull TextView innerTextView, @NonNull ImageButton tickImageView) {
    this.rootView = rootView;
    this.innerRvLayout = innerRvLayout;
    this.innerTextView = innerTextView;
    this.tickImageView = tickImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InnerRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InnerRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching happens in the next step, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.inner_rv_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout that contains all three ids.
   */
  @NonNull
  public static InnerRvLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    missingId: {
      // innerRvLayout is searched among the root's children, so it refers to a view inside the
      // root rather than the root itself.
      id = R.id.innerRvLayout;
      LinearLayout innerRvLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerRvLayout == null) {
        break missingId;
      }

      id = R.id.innerTextView;
      TextView innerTextView = ViewBindings.findChildViewById(rootView, id);
      if (innerTextView == null) {
        break missingId;
      }

      id = R.id.tickImageView;
      ImageButton tickImageView = ViewBindings.findChildViewById(rootView, id);
      if (tickImageView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout.
      return new InnerRvLayoutBinding((LinearLayout) rootView, innerRvLayout, innerTextView,
          tickImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
