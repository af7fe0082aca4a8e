/*
 * Binds the app_update_dialog layout, a CardView root with three AppCompatTextView children for
 * the exit action, the message and the update action. Both inflation and externally built roots
 * pass through bind. bind checks tv_exit, tv_message and tv_update in that order and stops at the
 * first one that is absent, so a returned binding has all three fields set.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class AppUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvUpdate;

  private AppUpdateDialogBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.tvExit = tvExit;
    this.tvMessage = tvMessage;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated card has no container layout params until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the card itself. Attaching, if requested, happens
    // in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.app_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_exit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_update;
      AppCompatTextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException after the three
      // lookups succeed.
      return new AppUpdateDialogBinding((CardView) rootView, tvExit, tvMessage, tvUpdate);
    }
    // Reached only after a break. For example, if tv_message is absent, id was last set to
    // R.id.tv_message, and that resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
