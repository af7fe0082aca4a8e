/*
 * Binds the views of a prescription list item with a FrameLayout root: date-time and unit name
 * text views, a linear layout, an image view, and a card holding a loading circle. inflate
 * produces the layout and then calls bind, which also works on a view inflated elsewhere. bind
 * checks the six required children in a fixed order and throws at the first one it cannot find,
 * naming its resource id; otherwise it returns a holder whose fields are all non-null.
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

public final class ItemRxlistBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the incoming view to FrameLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final LinearLayout leftLinearLayout;

  /**
   * Typed as CardView; bind expects it to be present alongside the loading circle.
   */
  @NonNull
  public final CardView loaderOverlay;

  @NonNull
  public final LoadingCircleFady loadingWavy;

  @NonNull
  public final ImageView pdfImageView;

  @NonNull
  public final TextView unitname;

  private ItemRxlistBinding(@NonNull FrameLayout rootView, @NonNull TextView dateTime,
      @NonNull LinearLayout leftLinearLayout, @NonNull CardView loaderOverlay,
      @NonNull LoadingCircleFady loadingWavy, @NonNull ImageView pdfImageView,
      @NonNull TextView unitname) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.leftLinearLayout = leftLinearLayout;
    this.loaderOverlay = loaderOverlay;
    this.loadingWavy = loadingWavy;
    this.pdfImageView = pdfImageView;
    this.unitname = unitname;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRxlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root without parent layout params, for callers that attach it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRxlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater; the parent is used only for layout params, and the
    // addView below attaches it.
    View root = inflater.inflate(R.layout.item_rxlist, parent, false);
    // A true flag with a null parent fails at addView, so a parent is required when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRxlistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path report the exact view that was absent.
      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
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

      id = R.id.unitname;
      TextView unitname = ViewBindings.findChildViewById(rootView, id);
      if (unitname == null) {
        break missingId;
      }

      // Reached only if all six views were found.
      return new ItemRxlistBinding((FrameLayout) rootView, dateTime, leftLinearLayout, loaderOverlay,
          loadingWavy, pdfImageView, unitname);
    }
    // Example: if unitname is missing, id still equals R.id.unitname and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
