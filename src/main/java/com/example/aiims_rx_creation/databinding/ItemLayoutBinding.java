/*
 * Binds the eleven required views of an item layout with a LinearLayout root: a heading text, add
 * and clear buttons, a card, two RecyclerViews, a loading circle, a remarks EditText, two
 * AutoCompleteTextViews and a TextInputLayout. The two inflate methods create the layout and hand
 * its root to bind; bind can also wrap a view inflated elsewhere. bind searches for the children
 * in a fixed order and builds the holder only when all of them are found; the first absent one
 * stops the search and is named in a NullPointerException. All fields are final and public, so
 * callers read the views straight from the holder.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;
import com.google.android.material.textfield.TextInputLayout;
import com.razzaghimahdi78.dotsloading.circle.LoadingCircleFady;

public final class ItemLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to LinearLayout, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView InvestigationsTextView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final Button clearButton;

  /**
   * Field name is camel case while the id it is found by is R.id.inner_rv.
   */
  @NonNull
  public final RecyclerView innerRv;

  @NonNull
  public final LoadingCircleFady loadingWavy;

  @NonNull
  public final EditText remarks;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final AutoCompleteTextView testsName;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Found by R.id.tv_side; only the field name uses camel case.
   */
  @NonNull
  public final AutoCompleteTextView tvSide;

  private ItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView InvestigationsTextView, @NonNull Button addButton,
      @NonNull CardView cardView2, @NonNull Button clearButton, @NonNull RecyclerView innerRv,
      @NonNull LoadingCircleFady loadingWavy, @NonNull EditText remarks, @NonNull RecyclerView rv3,
      @NonNull AutoCompleteTextView testsName, @NonNull TextInputLayout textInputLayout,
      @NonNull AutoCompleteTextView tvSide) {
    this.rootView = rootView;
    this.InvestigationsTextView = InvestigationsTextView;
    this.addButton = addButton;
    this.cardView2 = cardView2;
    this.clearButton = clearButton;
    this.innerRv = innerRv;
    this.loadingWavy = loadingWavy;
    this.remarks = remarks;
    this.rv3 = rv3;
    this.testsName = testsName;
    this.textInputLayout = textInputLayout;
    this.tvSide = tvSide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater, so the single addView below is the only place the
    // root can join the parent.
    View root = inflater.inflate(R.layout.item_layout, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Lookups run in this order, and id is set before each one so the failure path knows which
      // view was absent.
      id = R.id.InvestigationsTextView;
      TextView InvestigationsTextView = ViewBindings.findChildViewById(rootView, id);
      if (InvestigationsTextView == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.clearButton;
      Button clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // If this lookup fails, the message shows the resource entry inner_rv, not the field name
      // innerRv, which matters when searching the layout file for it.
      id = R.id.inner_rv;
      RecyclerView innerRv = ViewBindings.findChildViewById(rootView, id);
      if (innerRv == null) {
        break missingId;
      }

      id = R.id.loadingWavy;
      LoadingCircleFady loadingWavy = ViewBindings.findChildViewById(rootView, id);
      if (loadingWavy == null) {
        break missingId;
      }

      id = R.id.remarks;
      EditText remarks = ViewBindings.findChildViewById(rootView, id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.rv3;
      RecyclerView rv3 = ViewBindings.findChildViewById(rootView, id);
      if (rv3 == null) {
        break missingId;
      }

      id = R.id.testsName;
      AutoCompleteTextView testsName = ViewBindings.findChildViewById(rootView, id);
      if (testsName == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // As the last lookup, a failure here means all ten views before it were found.
      id = R.id.tv_side;
      AutoCompleteTextView tvSide = ViewBindings.findChildViewById(rootView, id);
      if (tvSide == null) {
        break missingId;
      }

      // Reached only when every one of the eleven lookups succeeded; the arguments follow the
      // constructor's parameter order.
      return new ItemLayoutBinding((LinearLayout) rootView, InvestigationsTextView, addButton,
          cardView2, clearButton, innerRv, loadingWavy, remarks, rv3, testsName, textInputLayout,
          tvSide);
    }
    // Example: a layout lacking tv_side reaches this line with id equal to R.id.tv_side, and
    // getResourceName returns a name in package:id/tv_side form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
