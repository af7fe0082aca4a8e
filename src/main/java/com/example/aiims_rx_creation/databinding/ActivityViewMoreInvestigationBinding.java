/*
 * Binds the activity_view_more_investigation layout, whose root is a RelativeLayout, to seven
 * typed child views. inflate builds the tree and hands the root to bind, which looks the children
 * up in a fixed order. It constructs the holder only when all seven exist and throws a
 * NullPointerException naming the first missing ID otherwise.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Instances exist only after bind has found all seven children, so no public field is null.
 */
public final class ActivityViewMoreInvestigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dashboardTitle;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Only the reference is held; any adapter is attached by the caller.
   */
  @NonNull
  public final RecyclerView viewRxRecyclerview;

  private ActivityViewMoreInvestigationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView dashboardTitle, @NonNull View divider,
      @NonNull ImageButton filterButton, @NonNull TextView headerText,
      @NonNull ConstraintLayout toolbarLayout, @NonNull RecyclerView viewRxRecyclerview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dashboardTitle = dashboardTitle;
    this.divider = divider;
    this.filterButton = filterButton;
    this.headerText = headerText;
    this.toolbarLayout = toolbarLayout;
    this.viewRxRecyclerview = viewRxRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMoreInvestigationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMoreInvestigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params but still returns
    // the layout root for bind; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_more_investigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMoreInvestigationBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup and the block is left on the first null. Example: if
    // backButton and dashboardTitle are found but divider is not, id equals R.id.divider when the
    // exception is built.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterButton;
      ImageButton filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.viewRxRecyclerview;
      RecyclerView viewRxRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (viewRxRecyclerview == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout root has another type.
      return new ActivityViewMoreInvestigationBinding((RelativeLayout) rootView, backButton,
          dashboardTitle, divider, filterButton, headerText, toolbarLayout, viewRxRecyclerview);
    }
    // getResourceName gives the full package:type/entry name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
