/*
 * Binds the item_button layout, a LinearLayout root holding a single Button. inflate builds and
 * optionally attaches the tree, then calls bind, which either finds btnItem or throws naming its
 * id.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ItemButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once in the constructor from the view bind found, so it is never null.
   */
  @NonNull
  public final Button btnItem;

  private ItemButtonBinding(@NonNull LinearLayout rootView, @NonNull Button btnItem) {
    this.rootView = rootView;
    this.btnItem = btnItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, since it is used without a check.
   */
  @NonNull
  public static ItemButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself. Attaching, if requested, is the separate step
    // that follows.
    View root = inflater.inflate(R.layout.item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one view to check, a single if replaces the labeled block the larger bindings use.
   */
  @NonNull
  public static ItemButtonBinding bind(@NonNull View rootView) {
    int id = R.id.btnItem;
    Button btnItem = ViewBindings.findChildViewById(rootView, id);
    if (btnItem == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout, or a ClassCastException
    // results.
    return new ItemButtonBinding((LinearLayout) rootView, btnItem);
  }
}
