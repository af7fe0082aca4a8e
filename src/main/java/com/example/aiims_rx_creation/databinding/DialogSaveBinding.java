/*
 * Binds the dialog_save layout's message text and its two buttons: a capture button typed as
 * AppCompatButton and a skip button typed as Button. inflate produces the view tree and passes it
 * to bind, which finds all three children or throws.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class DialogSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatButton, so the layout element for btn_capture must be that class or a
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final AppCompatButton btnCapture;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final TextView tvDialogMessage;

  private DialogSaveBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCapture,
      @NonNull Button btnSkip, @NonNull TextView tvDialogMessage) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.btnSkip = btnSkip;
    this.tvDialogMessage = tvDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. Attaching happens below only on request, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    // On the first missing id, the block is left with id set to it and the error below is raised.
    missingId: {
      id = R.id.btn_capture;
      AppCompatButton btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type in dialog_save would throw
      // ClassCastException.
      return new DialogSaveBinding((LinearLayout) rootView, btnCapture, btnSkip, tvDialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
