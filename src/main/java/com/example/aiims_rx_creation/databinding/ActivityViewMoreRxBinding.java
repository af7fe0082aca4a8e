/*
 * Binds the activity_view_more_rx layout, whose root is a RelativeLayout, to eight typed child
 * views. inflate builds the tree and passes its root to bind. bind looks each ID up in a fixed
 * order and constructs the holder only when every view is found, so all public fields of an
 * instance are non-null. The first missing ID ends binding with a NullPointerException that names
 * it.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ActivityViewMoreRxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dashboardTitle;

  /**
   * Typed as a plain View, so using subclass methods on it needs a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton filterButton;

  @NonNull
  public final TextView headerText;

  /**
   * A CardView that the layout must contain; bind fails when R.id.noRecordsCardview is absent,
   * whatever its visibility is meant to be.
   */
  @NonNull
  public final CardView noRecordsCardview;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Only the reference is held here; the caller attaches any adapter.
   */
  @NonNull
  public final RecyclerView viewRxRecyclerview;

  private ActivityViewMoreRxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView dashboardTitle, @NonNull View divider,
      @NonNull ImageButton filterButton, @NonNull TextView headerText,
      @NonNull CardView noRecordsCardview, @NonNull ConstraintLayout toolbarLayout,
      @NonNull RecyclerView viewRxRecyclerview) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dashboardTitle = dashboardTitle;
    this.divider = divider;
    this.filterButton = filterButton;
    this.headerText = headerText;
    this.noRecordsCardview = noRecordsCardview;
    this.toolbarLayout = toolbarLayout;
    this.viewRxRecyclerview = viewRxRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewMoreRxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params derived from a parent are applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewMoreRxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root that bind needs; addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_view_more_rx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewMoreRxBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup, so after a break it names the failing view. For example,
    // with the first five views found and noRecordsCardview missing, id is R.id.noRecordsCardview.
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

      id = R.id.noRecordsCardview;
      CardView noRecordsCardview = ViewBindings.findChildViewById(rootView, id);
      if (noRecordsCardview == null) {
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

      // Reached only when all eight lookups succeeded; the cast fails with ClassCastException for
      // a non-RelativeLayout root.
      return new ActivityViewMoreRxBinding((RelativeLayout) rootView, backButton, dashboardTitle,
          divider, filterButton, headerText, noRecordsCardview, toolbarLayout, viewRxRecyclerview);
    }
    // The numeric ID is turned into its full resource name so the exception identifies the missing
    // element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
