/*
 * Binds the dialog_waste_collection_confirmation layout's single button, icon and message to typed
 * fields. inflate builds the tree and passes its root to bind, which resolves the three ids and
 * throws a NullPointerException naming the first one missing.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class DialogWasteCollectionConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only one button is bound. Unlike the barcode dialog binding, there is no title view among the
   * required children.
   */
  @NonNull
  public final Button dialogButton;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogMessage;

  private DialogWasteCollectionConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogButton, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogButton = dialogButton;
    this.dialogIcon = dialogIcon;
    this.dialogMessage = dialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWasteCollectionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWasteCollectionConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root itself. When attachToParent is
    // true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.dialog_waste_collection_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWasteCollectionConfirmationBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // Checked in the order button, icon, message. id keeps the last attempted id, so a break
    // reports exactly that view.
    missingId: {
      id = R.id.dialog_button;
      Button dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      // Casting the root to LinearLayout assumes that is the layout's top-level element.
      return new DialogWasteCollectionConfirmationBinding((LinearLayout) rootView, dialogButton,
          dialogIcon, dialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
