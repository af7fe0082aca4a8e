/*
 * Binds the views of the last investigations item, whose root is a FrameLayout holding a date and
 * test name text, a linear layout, an image view and a card with a loading circle. Inflation goes
 * through inflate and then bind, or bind alone for a view that already exists. bind checks the six
 * required children one at a time and throws as soon as one is absent, so a holder is never built
 * with a null field.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class ItemLastinvestigationsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to FrameLayout, so the layout's root must be
   * of that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout leftLinearLayout;

  /**
   * Typed as a CardView; it holds the loading circle, and bind expects both to be present.
   */
  @NonNull
  public final CardView loaderOverlay;

  @NonNull
  public final LoadingCircleFady loadingWavy;

  @NonNull
  public final ImageView pdfImageView;

  @NonNull
  public final TextView testName;

  private ItemLastinvestigationsBinding(@NonNull FrameLayout rootView, @NonNull TextView date,
      @NonNull LinearLayout leftLinearLayout, @NonNull CardView loaderOverlay,
      @NonNull LoadingCircleFady loadingWavy, @NonNull ImageView pdfImageView,
      @NonNull TextView testName) {
    this.rootView = rootView;
    this.date = date;
    this.leftLinearLayout = leftLinearLayout;
    this.loaderOverlay = loaderOverlay;
    this.loadingWavy = loadingWavy;
    this.pdfImageView = pdfImageView;
    this.testName = testName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLastinvestigationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, which suits a caller that
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastinvestigationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for it, while the false flag
    // defers attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.item_lastinvestigations, parent, false);
    // When true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastinvestigationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Each assignment to id comes right before its lookup, so the failure path reports exactly
      // the view that was absent.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.leftLinearLayout;
      LinearLayout leftLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLinearLayout == null) {
        break missingId;
      }

      id = R.id.loaderOverlay;
      CardView loaderOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loaderOverlay == null) {
        break missingId;
      }

      id = R.id.loadingWavy;
      LoadingCircleFady loadingWavy = ViewBindings.findChildViewById(rootView, id);
      if (loadingWavy == null) {
        break missingId;
      }

      id = R.id.pdfImageView;
      ImageView pdfImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfImageView == null) {
        break missingId;
      }

      id = R.id.testName;
      TextView testName = ViewBindings.findChildViewById(rootView, id);
      if (testName == null) {
        break missingId;
      }

      // Reached only if all six lookups returned non-null views.
      return new ItemLastinvestigationsBinding((FrameLayout) rootView, date, leftLinearLayout,
          loaderOverlay, loadingWavy, pdfImageView, testName);
    }
    // Example: with date present and leftLinearLayout absent, id is R.id.leftLinearLayout at the
    // break, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
