/*
 * Holds typed references to the views of the dashboard_activity layout: a ConstraintLayout root, a
 * bottom navigation bar, a card and a FrameLayout. Callers either inflate the layout through
 * inflate, which ends in bind, or pass an existing view tree straight to bind. bind looks up each
 * required child by id and builds the object only when all of them are present, so every public
 * field is non-null after construction.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class DashboardActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CardView bottomNavigationCard;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Same object as rootView: the layout root carries this id, so bind fills it by casting the root
   * rather than by searching its children.
   */
  @NonNull
  public final ConstraintLayout main;

  private DashboardActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CardView bottomNavigationCard, @NonNull FrameLayout frameLayout,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationCard = bottomNavigationCard;
    this.frameLayout = frameLayout;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. The add happens below only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dashboard_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_card;
      CardView bottomNavigationCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationCard == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      return new DashboardActivityBinding((ConstraintLayout) rootView, bottomNavigation,
          bottomNavigationCard, frameLayout, main);
    }
    // id still holds the id of the first lookup that failed, so the message names that view by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
