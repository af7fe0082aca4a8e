/*
 * Binds the custom_user_not_found_dialog layout, a CardView with a title, a message and two
 * buttons, btnLogout and btnSelectAnother. The two inflate overloads share one path that inflates
 * the layout and calls bind, and bind can also wrap a root inflated elsewhere. Lookups run in the
 * order btnLogout, btnSelectAnother, dialogMessage, dialogTitle, and the private constructor runs
 * only when all four are found.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class CustomUserNotFoundDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnSelectAnother;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  private CustomUserNotFoundDialogBinding(@NonNull CardView rootView, @NonNull Button btnLogout,
      @NonNull Button btnSelectAnother, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.btnSelectAnother = btnSelectAnother;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUserNotFoundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned card is detached and carries
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUserNotFoundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_user_not_found_dialog, parent, false);
    // parent is nullable in the signature, but it must be non-null whenever attachToParent is
    // true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUserNotFoundDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnSelectAnother;
      Button btnSelectAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAnother == null) {
        break missingId;
      }

      id = R.id.dialogMessage;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or bind throws ClassCastException here, but only once every
      // child lookup has passed.
      return new CustomUserNotFoundDialogBinding((CardView) rootView, btnLogout, btnSelectAnother,
          dialogMessage, dialogTitle);
    }
    // id holds the id that failed, because each break follows the assignment of its own id.
    // Children after the failing one are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
