/*
 * Binds the item_bmw_recyclerview layout, whose root is a LinearLayout, to fourteen typed view
 * fields. inflate builds the tree from the layout resource, attaches it to a parent only on
 * request, and hands it to bind. bind resolves each id in a fixed order, stopping at the first
 * absent one with a NullPointerException that carries the id's resource name. Otherwise it passes
 * all the views to the private constructor. Once built, the fields point at the views of one
 * inflated item and never change.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBmwRecyclerviewBinding implements ViewBinding {
  /**
   * The item's top view, returned by getRoot and searched by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionButtonLayout;

  @NonNull
  public final TextView barcodeTextView;

  @NonNull
  public final MaterialCardView colorLabelCardView;

  @NonNull
  public final LinearLayout colorLabelLayout;

  @NonNull
  public final TextView colorLabelTextView;

  @NonNull
  public final ImageView colorLableImage;

  @NonNull
  public final LinearLayout deleteButtonLayout;

  @NonNull
  public final LinearLayout deletebutton;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final TextView editTextView;

  /**
   * Though typed as a MaterialCardView, this is found among the root's children by bind, so it is
   * a view inside the LinearLayout root and not the root itself.
   */
  @NonNull
  public final MaterialCardView recycleviewItem;

  @NonNull
  public final LinearLayout textInfoLayout;

  @NonNull
  public final TextView weightTextView;

  /**
   * Private, so instances come only from bind. The parameter order matches the lookup order in
   * bind.
   */
  private ItemBmwRecyclerviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonLayout, @NonNull TextView barcodeTextView,
      @NonNull MaterialCardView colorLabelCardView, @NonNull LinearLayout colorLabelLayout,
      @NonNull TextView colorLabelTextView, @NonNull ImageView colorLableImage,
      @NonNull LinearLayout deleteButtonLayout, @NonNull LinearLayout deletebutton,
      @NonNull ImageView editImage, @NonNull LinearLayout editLayout,
      @NonNull TextView editTextView, @NonNull MaterialCardView recycleviewItem,
      @NonNull LinearLayout textInfoLayout, @NonNull TextView weightTextView) {
    this.rootView = rootView;
    this.actionButtonLayout = actionButtonLayout;
    this.barcodeTextView = barcodeTextView;
    this.colorLabelCardView = colorLabelCardView;
    this.colorLabelLayout = colorLabelLayout;
    this.colorLabelTextView = colorLabelTextView;
    this.colorLableImage = colorLableImage;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deletebutton = deletebutton;
    this.editImage = editImage;
    this.editLayout = editLayout;
    this.editTextView = editTextView;
    this.recycleviewItem = recycleviewItem;
    this.textInfoLayout = textInfoLayout;
    this.weightTextView = weightTextView;
  }

  /**
   * Returns the same LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without parent-derived layout params and is not
   * attached.
   */
  @NonNull
  public static ItemBmwRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ItemBmwRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit step below, while the parent, if any, still
    // sets the root's layout params.
    View root = inflater.inflate(R.layout.item_bmw_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all fourteen ids. A root from any source works
   * if it meets that.
   */
  @NonNull
  public static ItemBmwRecyclerviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Every lookup stores its id first, so a break leaves id naming the view that failed.
    missingId: {
      // The order decides which id is reported. If both editImage and weightTextView are absent,
      // the error names editImage, because it is checked earlier.
      id = R.id.actionButtonLayout;
      LinearLayout actionButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonLayout == null) {
        break missingId;
      }

      id = R.id.barcodeTextView;
      TextView barcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeTextView == null) {
        break missingId;
      }

      id = R.id.colorLabelCardView;
      MaterialCardView colorLabelCardView = ViewBindings.findChildViewById(rootView, id);
      if (colorLabelCardView == null) {
        break missingId;
      }

      id = R.id.colorLabelLayout;
      LinearLayout colorLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLabelLayout == null) {
        break missingId;
      }

      id = R.id.colorLabelTextView;
      TextView colorLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (colorLabelTextView == null) {
        break missingId;
      }

      id = R.id.colorLableImage;
      ImageView colorLableImage = ViewBindings.findChildViewById(rootView, id);
      if (colorLableImage == null) {
        break missingId;
      }

      id = R.id.deleteButtonLayout;
      LinearLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.deletebutton;
      LinearLayout deletebutton = ViewBindings.findChildViewById(rootView, id);
      if (deletebutton == null) {
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.editTextView;
      TextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.recycleviewItem;
      MaterialCardView recycleviewItem = ViewBindings.findChildViewById(rootView, id);
      if (recycleviewItem == null) {
        break missingId;
      }

      id = R.id.textInfoLayout;
      LinearLayout textInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInfoLayout == null) {
        break missingId;
      }

      id = R.id.weightTextView;
      TextView weightTextView = ViewBindings.findChildViewById(rootView, id);
      if (weightTextView == null) {
        break missingId;
      }

      // Reached only after all fourteen views are found. The cast throws a ClassCastException if
      // the root is not a LinearLayout.
      return new ItemBmwRecyclerviewBinding((LinearLayout) rootView, actionButtonLayout,
          barcodeTextView, colorLabelCardView, colorLabelLayout, colorLabelTextView,
          colorLableImage, deleteButtonLayout, deletebutton, editImage, editLayout, editTextView,
          recycleviewItem, textInfoLayout, weightTextView);
    }
    // Produces the resource name, such as package:id/entry, for the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
