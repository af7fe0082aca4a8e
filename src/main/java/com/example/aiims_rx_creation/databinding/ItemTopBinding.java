/*
 * Binds an item whose root is a MaterialCardView containing one required MaterialTextView. inflate
 * builds the card and passes it to bind, which finds the text view by id, or throws a
 * NullPointerException naming that id when it is absent.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemTopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView topItemLayout;

  @NonNull
  public final MaterialTextView topTextView;

  /**
   * rootView and topItemLayout receive the same object from bind, so either field reaches the
   * card.
   */
  private ItemTopBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView topItemLayout, @NonNull MaterialTextView topTextView) {
    this.rootView = rootView;
    this.topItemLayout = topItemLayout;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopBinding bind(@NonNull View rootView) {
    // The root view itself is the top item layout.
    MaterialCardView topItemLayout = (MaterialCardView) rootView;

    int id;
    missingId: {
      // The only child lookup; if it fails, id holds R.id.topTextView for the message below.
      id = R.id.topTextView;
      MaterialTextView topTextView = ViewBindings.findChildViewById(rootView, id);
      if (topTextView == null) {
        break missingId;
      }

      return new ItemTopBinding((MaterialCardView) rootView, topItemLayout, topTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
