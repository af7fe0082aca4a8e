/*
 * Binds datalist_listview, a CardView row with three heading TextViews, the matching tv1 to tv3
 * TextViews, two LinearLayouts (llTv2, llTv3), and hospname, hosptype and distname texts. Either
 * inflate overload ends in bind, which also accepts a root inflated elsewhere. bind casts the root
 * to CardView before any lookup and stores it twice, as rootView and as datalistitemcard. It then
 * resolves the eleven child ids in the order distname through tv3, and builds a binding only when
 * every child exists.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class DatalistListviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind passes the root for both. A
   * change made through either field shows on the other.
   */
  @NonNull
  public final CardView datalistitemcard;

  @NonNull
  public final TextView distname;

  @NonNull
  public final TextView headingtv1;

  @NonNull
  public final TextView headingtv2;

  @NonNull
  public final TextView headingtv3;

  @NonNull
  public final TextView hospname;

  @NonNull
  public final TextView hosptype;

  @NonNull
  public final LinearLayout llTv2;

  @NonNull
  public final LinearLayout llTv3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private DatalistListviewBinding(@NonNull CardView rootView,
      @NonNull CardView datalistitemcard, @NonNull TextView distname,
      @NonNull TextView headingtv1, @NonNull TextView headingtv2, @NonNull TextView headingtv3,
      @NonNull TextView hospname, @NonNull TextView hosptype, @NonNull LinearLayout llTv2,
      @NonNull LinearLayout llTv3, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3) {
    this.rootView = rootView;
    this.datalistitemcard = datalistitemcard;
    this.distname = distname;
    this.headingtv1 = headingtv1;
    this.headingtv2 = headingtv2;
    this.headingtv3 = headingtv3;
    this.hospname = hospname;
    this.hosptype = hosptype;
    this.llTv2 = llTv2;
    this.llTv3 = llTv3;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DatalistListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card's own layout_ attributes are not turned into layout
    // params, and the card stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatalistListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the card's layout attributes become layout
    // params for that parent, while still returning the card itself.
    View root = inflater.inflate(R.layout.datalist_listview, parent, false);
    // A null parent with attachToParent set to true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatalistListviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // This cast runs before any id lookup, so a root of another type fails with
      // ClassCastException before any missing-view report. No break can occur before the first id
      // assignment below, so id needs no initial value.
      CardView datalistitemcard = (CardView) rootView;

      id = R.id.distname;
      TextView distname = ViewBindings.findChildViewById(rootView, id);
      if (distname == null) {
        break missingId;
      }

      id = R.id.headingtv1;
      TextView headingtv1 = ViewBindings.findChildViewById(rootView, id);
      if (headingtv1 == null) {
        break missingId;
      }

      id = R.id.headingtv2;
      TextView headingtv2 = ViewBindings.findChildViewById(rootView, id);
      if (headingtv2 == null) {
        break missingId;
      }

      id = R.id.headingtv3;
      TextView headingtv3 = ViewBindings.findChildViewById(rootView, id);
      if (headingtv3 == null) {
        break missingId;
      }

      id = R.id.hospname;
      TextView hospname = ViewBindings.findChildViewById(rootView, id);
      if (hospname == null) {
        break missingId;
      }

      id = R.id.hosptype;
      TextView hosptype = ViewBindings.findChildViewById(rootView, id);
      if (hosptype == null) {
        break missingId;
      }

      id = R.id.ll_tv2;
      LinearLayout llTv2 = ViewBindings.findChildViewById(rootView, id);
      if (llTv2 == null) {
        break missingId;
      }

      id = R.id.ll_tv3;
      LinearLayout llTv3 = ViewBindings.findChildViewById(rootView, id);
      if (llTv3 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as datalistitemcard, so
      // both fields end up pointing to one view.
      return new DatalistListviewBinding((CardView) rootView, datalistitemcard, distname,
          headingtv1, headingtv2, headingtv3, hospname, hosptype, llTv2, llTv3, tv1, tv2, tv3);
    }
    // For example, a row lacking only ll_tv3 breaks right after id is set to R.id.ll_tv3, so the
    // exception names ll_tv3, and tv1 to tv3 are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
