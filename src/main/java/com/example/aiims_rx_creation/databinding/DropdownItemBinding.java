/*
 * Wraps the dropdown_item layout, whose root view is itself the TextView, so no child lookup is
 * needed. inflate hands the inflated root to bind, which casts it and stores the same object as
 * both rootView and dropdownItem.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.aiims_rx_creation.R;

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView dropdownItem;

  private DropdownItemBinding(@NonNull TextView rootView, @NonNull TextView dropdownItem) {
    this.rootView = rootView;
    this.dropdownItem = dropdownItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout_ attributes
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check does, naming the
    // parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView dropdownItem = (TextView) rootView;

    return new DropdownItemBinding((TextView) rootView, dropdownItem);
  }
}
