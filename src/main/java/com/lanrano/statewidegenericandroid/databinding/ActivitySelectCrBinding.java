/*
 * Binds the activity_select_cr layout: a card, an image, a ListView and a RecyclerView, all
 * required. inflate creates the tree and delegates to bind. bind confirms each view exists under
 * the root before building the immutable holder, or throws an error naming the missing view.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class ActivitySelectCrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardRegistration;

  @NonNull
  public final AppCompatImageView imgRegistration;

  /**
   * Both this ListView and recyclerView are required, so a layout variant that drops either one
   * fails in bind.
   */
  @NonNull
  public final ListView lv;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySelectCrBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardRegistration, @NonNull AppCompatImageView imgRegistration,
      @NonNull ListView lv, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardRegistration = cardRegistration;
    this.imgRegistration = imgRegistration;
    this.lv = lv;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root's layout params be built for parent,
    // while attachment is left to the check below.
    View root = inflater.inflate(R.layout.activity_select_cr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The four lookups are independent of each other. Their order matters only in deciding which id
   * is reported when more than one is absent.
   */
  @NonNull
  public static ActivitySelectCrBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.card_registration;
      CardView cardRegistration = ViewBindings.findChildViewById(rootView, id);
      if (cardRegistration == null) {
        break missingId;
      }

      id = R.id.img_registration;
      AppCompatImageView imgRegistration = ViewBindings.findChildViewById(rootView, id);
      if (imgRegistration == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's outer element to be a RelativeLayout.
      return new ActivitySelectCrBinding((RelativeLayout) rootView, cardRegistration,
          imgRegistration, lv, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
