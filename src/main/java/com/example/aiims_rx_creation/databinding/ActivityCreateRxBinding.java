/*
 * Exposes the activity_create_rx layout as typed fields: inflate builds the tree, bind resolves
 * nine child views by id and passes them with the RelativeLayout root to the private constructor.
 * The first id not found aborts binding with an exception, so an instance always holds all nine
 * views.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ActivityCreateRxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dashboardTitle;

  /**
   * horizontalRv and horizontalRvTop are both RecyclerViews, found under ids horizontal_rv and
   * horizontal_rv_Top; the binding only locates them.
   */
  @NonNull
  public final RecyclerView horizontalRv;

  @NonNull
  public final RecyclerView horizontalRvTop;

  @NonNull
  public final LinearLayout navigationButtons;

  /**
   * nextButton and previousButton are plain Buttons, whereas backButton and saveButton are
   * ImageButtons; the layout must match these classes.
   */
  @NonNull
  public final Button nextButton;

  @NonNull
  public final Button previousButton;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * Reached only from bind, after each argument has passed its null check.
   */
  private ActivityCreateRxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView dashboardTitle,
      @NonNull RecyclerView horizontalRv, @NonNull RecyclerView horizontalRvTop,
      @NonNull LinearLayout navigationButtons, @NonNull Button nextButton,
      @NonNull Button previousButton, @NonNull ImageButton saveButton,
      @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dashboardTitle = dashboardTitle;
    this.horizontalRv = horizontalRv;
    this.horizontalRvTop = horizontalRvTop;
    this.navigationButtons = navigationButtons;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.saveButton = saveButton;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params.
   */
  @NonNull
  public static ActivityCreateRxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false is required even when attaching: with true, LayoutInflater returns parent, and
    // the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.activity_create_rx, parent, false);
    // Requires a non-null parent whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id first, so the break leaves it on the first missing view in this order;
    // any views after it are not looked up.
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

      id = R.id.horizontal_rv;
      RecyclerView horizontalRv = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRv == null) {
        break missingId;
      }

      id = R.id.horizontal_rv_Top;
      RecyclerView horizontalRvTop = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRvTop == null) {
        break missingId;
      }

      id = R.id.navigation_buttons;
      LinearLayout navigationButtons = ViewBindings.findChildViewById(rootView, id);
      if (navigationButtons == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      Button previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Holds only if the layout's root element is a RelativeLayout.
      return new ActivityCreateRxBinding((RelativeLayout) rootView, backButton, dashboardTitle,
          horizontalRv, horizontalRvTop, navigationButtons, nextButton, previousButton, saveButton,
          toolbarLayout);
    }
    // Example: without navigation_buttons the message ends in id/navigation_buttons, the qualified
    // name getResourceName gives for the int id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
