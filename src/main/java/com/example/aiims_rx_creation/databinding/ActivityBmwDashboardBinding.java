/*
 * Gives typed access to the activity_bmw_dashboard layout's views: inflate builds the tree and
 * hands its root to bind, which resolves eighteen child views by id and passes them, with the
 * root, to the private constructor. Fields are public and final, so code holding an instance reads
 * the same views for its whole life without further lookups. The first id that cannot be found
 * aborts binding with an exception naming it.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ActivityBmwDashboardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView BmwTitle;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView arrowIconBlack;

  @NonNull
  public final ImageView arrowIconBlue;

  @NonNull
  public final ImageView arrowIconRed;

  @NonNull
  public final CardView blackdustbinCV;

  @NonNull
  public final CardView bluedustbinCV;

  @NonNull
  public final TextView dropdownTextView;

  @NonNull
  public final ImageButton logoutButton;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView progressBarCardView;

  @NonNull
  public final RelativeLayout progressBarLayout;

  @NonNull
  public final CardView reddustbinCV;

  /**
   * toolbar and toolbarLayout are distinct ids of the same type; swapping them in the layout would
   * still bind, since only presence and class are checked.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * topBar is a LinearLayout while the root and both toolbars are ConstraintLayouts; changing a
   * view's class in the layout means changing its field type here too.
   */
  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final CardView yellowdustbinCV;

  /**
   * Private so instances come only from bind, after every argument has been checked for null.
   */
  private ActivityBmwDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView BmwTitle, @NonNull ImageView arrowIcon, @NonNull ImageView arrowIconBlack,
      @NonNull ImageView arrowIconBlue, @NonNull ImageView arrowIconRed,
      @NonNull CardView blackdustbinCV, @NonNull CardView bluedustbinCV,
      @NonNull TextView dropdownTextView, @NonNull ImageButton logoutButton,
      @NonNull RelativeLayout noDataLayout, @NonNull ProgressBar progressBar,
      @NonNull CardView progressBarCardView, @NonNull RelativeLayout progressBarLayout,
      @NonNull CardView reddustbinCV, @NonNull ConstraintLayout toolbar,
      @NonNull ConstraintLayout toolbarLayout, @NonNull LinearLayout topBar,
      @NonNull CardView yellowdustbinCV) {
    this.rootView = rootView;
    this.BmwTitle = BmwTitle;
    this.arrowIcon = arrowIcon;
    this.arrowIconBlack = arrowIconBlack;
    this.arrowIconBlue = arrowIconBlue;
    this.arrowIconRed = arrowIconRed;
    this.blackdustbinCV = blackdustbinCV;
    this.bluedustbinCV = bluedustbinCV;
    this.dropdownTextView = dropdownTextView;
    this.logoutButton = logoutButton;
    this.noDataLayout = noDataLayout;
    this.progressBar = progressBar;
    this.progressBarCardView = progressBarCardView;
    this.progressBarLayout = progressBarLayout;
    this.reddustbinCV = reddustbinCV;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.topBar = topBar;
    this.yellowdustbinCV = yellowdustbinCV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached, with no parent and so no container layout params.
   */
  @NonNull
  public static ActivityBmwDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmwDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching: with attachToRoot true LayoutInflater returns the
    // parent, and bind would search and cast that instead of the dashboard root.
    View root = inflater.inflate(R.layout.activity_bmw_dashboard, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmwDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order and stop at the first miss, so id still holds that id at
    // the break and later ids go unchecked; with two views absent, only the earlier one is
    // reported.
    missingId: {
      id = R.id.BmwTitle;
      // findChildViewById's generic result is cast to the local's type, so a view of the wrong
      // class under this id throws ClassCastException instead of reaching the break.
      TextView BmwTitle = ViewBindings.findChildViewById(rootView, id);
      if (BmwTitle == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.arrowIconBlack;
      ImageView arrowIconBlack = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconBlack == null) {
        break missingId;
      }

      id = R.id.arrowIconBlue;
      ImageView arrowIconBlue = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconBlue == null) {
        break missingId;
      }

      id = R.id.arrowIconRed;
      ImageView arrowIconRed = ViewBindings.findChildViewById(rootView, id);
      if (arrowIconRed == null) {
        break missingId;
      }

      id = R.id.blackdustbinCV;
      CardView blackdustbinCV = ViewBindings.findChildViewById(rootView, id);
      if (blackdustbinCV == null) {
        break missingId;
      }

      id = R.id.bluedustbinCV;
      CardView bluedustbinCV = ViewBindings.findChildViewById(rootView, id);
      if (bluedustbinCV == null) {
        break missingId;
      }

      id = R.id.dropdownTextView;
      TextView dropdownTextView = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTextView == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      ImageButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarCardView;
      CardView progressBarCardView = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCardView == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      RelativeLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.reddustbinCV;
      CardView reddustbinCV = ViewBindings.findChildViewById(rootView, id);
      if (reddustbinCV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.yellowdustbinCV;
      CardView yellowdustbinCV = ViewBindings.findChildViewById(rootView, id);
      if (yellowdustbinCV == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; another root type fails this cast.
      return new ActivityBmwDashboardBinding((ConstraintLayout) rootView, BmwTitle, arrowIcon,
          arrowIconBlack, arrowIconBlue, arrowIconRed, blackdustbinCV, bluedustbinCV,
          dropdownTextView, logoutButton, noDataLayout, progressBar, progressBarCardView,
          progressBarLayout, reddustbinCV, toolbar, toolbarLayout, topBar, yellowdustbinCV);
    }
    // getResourceName turns the int id back into its qualified name, such as package:id/topBar, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a missing view must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
