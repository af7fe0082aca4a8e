/*
 * Binds dialog_hospital_selection, a CardView holding a close ImageView, a title TextView and a
 * ListView of hospitals. inflate builds the view tree and passes the root to bind. bind looks up
 * closeButton, dialogTitle and hospitalListView in that order, throws on the first one that is
 * absent, and calls the constructor only once all three are found.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class DialogHospitalSelectionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ListView hospitalListView;

  private DialogHospitalSelectionBinding(@NonNull CardView rootView,
      @NonNull ImageView closeButton, @NonNull TextView dialogTitle,
      @NonNull ListView hospitalListView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.dialogTitle = dialogTitle;
    this.hospitalListView = hospitalListView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHospitalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHospitalSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the card itself instead of parent. A non-null parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_hospital_selection, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHospitalSelectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.hospitalListView;
      ListView hospitalListView = ViewBindings.findChildViewById(rootView, id);
      if (hospitalListView == null) {
        break missingId;
      }

      // Needs a CardView root. A different root type throws ClassCastException here, after the
      // three lookups.
      return new DialogHospitalSelectionBinding((CardView) rootView, closeButton, dialogTitle,
          hospitalListView);
    }
    // id was set just before the lookup that failed. For example, a layout missing only the list
    // reports the hospitalListView resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
