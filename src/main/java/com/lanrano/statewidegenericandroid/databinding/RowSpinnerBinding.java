/*
 * Binds the row_spinner layout: inflate builds the view tree and passes its root to bind. bind
 * looks up seven descendants by ID and hands them, together with the root, to the private
 * constructor. The root is stored twice, as rootView and as RelativeLayout1, so both fields refer
 * to the same object. Lookups stop at the first absent ID, and that ID's resource name is reported
 * in a NullPointerException.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class RowSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is the root view itself: bind casts the root instead of searching for a child, so
   * it is the same instance getRoot returns.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final RelativeLayout speakerRelativeLayout;

  @NonNull
  public final RelativeLayout speakerRelativeLayout1;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Called only from bind after every lookup has succeeded. The first two arguments are always the
   * same object.
   */
  private RowSpinnerBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull Button button1, @NonNull Button button2,
      @NonNull RelativeLayout speakerRelativeLayout,
      @NonNull RelativeLayout speakerRelativeLayout1, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.button1 = button1;
    this.button2 = button2;
    this.speakerRelativeLayout = speakerRelativeLayout;
    this.speakerRelativeLayout1 = speakerRelativeLayout1;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and its layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build the root's LayoutParams here; if attachToParent is true, parent
    // must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.row_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpinnerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when every child is present. No ID is searched for this field, so it can never be the one
      // named in the missing-view error.
      RelativeLayout relativeLayout1 = (RelativeLayout) rootView;

      // From here on, the lookups follow field order, and the first one that returns null decides
      // which ID is reported.
      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.speaker_relative_layout;
      RelativeLayout speakerRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (speakerRelativeLayout == null) {
        break missingId;
      }

      id = R.id.speaker_relative_layout1;
      RelativeLayout speakerRelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (speakerRelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is passed twice here, once as rootView and once as the already-cast
      // relativeLayout1.
      return new RowSpinnerBinding((RelativeLayout) rootView, relativeLayout1, button1, button2,
          speakerRelativeLayout, speakerRelativeLayout1, spinner1, spinner2, text);
    }
    // Reached only by break. id still holds the failed lookup's ID, which getResourceName turns
    // into a readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
