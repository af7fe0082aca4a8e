/*
 * Binds the activity_aboutus layout to typed view fields: inflate builds the tree, bind looks up
 * the five required children by id, and the private constructor stores them with the root. A
 * missing child ends binding with an exception, so every field of a built instance refers to a
 * view of that one tree.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ActivityAboutusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutUsContent;

  @NonNull
  public final TextView aboutUsTitle;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private ActivityAboutusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aboutUsContent, @NonNull TextView aboutUsTitle,
      @NonNull ImageButton backButton, @NonNull TextView supportEmail,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.aboutUsContent = aboutUsContent;
    this.aboutUsTitle = aboutUsTitle;
    this.backButton = backButton;
    this.supportEmail = supportEmail;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is attached nowhere.
   */
  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // and bind would then search and cast the wrong view; passing parent still gives the root its
    // layout params.
    View root = inflater.inflate(R.layout.activity_aboutus, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it names the first absent child in this
    // order.
    missingId: {
      id = R.id.about_us_content;
      TextView aboutUsContent = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsContent == null) {
        break missingId;
      }

      id = R.id.about_us_title;
      TextView aboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.support_email;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAboutusBinding((LinearLayout) rootView, aboutUsContent, aboutUsTitle,
          backButton, supportEmail, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if back_button is absent, the message ends with its qualified resource name, of the
    // form package:id/back_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
