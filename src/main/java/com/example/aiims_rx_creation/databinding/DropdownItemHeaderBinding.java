/*
 * Wraps the dropdown_item_header layout, a CardView root holding one required TextView. inflate
 * builds the tree and delegates to bind. bind finds the text view among the root's descendants and
 * builds the binding, or throws with the resource name of the ID it could not find.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class DropdownItemHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView locationTypeTextView;

  private DropdownItemHeaderBinding(@NonNull CardView rootView,
      @NonNull TextView locationTypeTextView) {
    this.rootView = rootView;
    this.locationTypeTextView = locationTypeTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens on the next line, and only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.dropdown_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The break leaves the block with id still holding the ID just looked up, which is the ID the
    // error below names.
    missingId: {
      id = R.id.location_type_text_view;
      TextView locationTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationTypeTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a CardView.
      return new DropdownItemHeaderBinding((CardView) rootView, locationTypeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
