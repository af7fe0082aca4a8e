/*
 * Binds the eleven required views of a patient vitals item with a ConstraintLayout root: a capture
 * button, an image button, several text views, three linear layouts and a card. inflate creates
 * the layout and passes its root to bind; bind can also be called directly on an existing view.
 * bind resolves the children one by one in a fixed order and builds the holder only when all are
 * found; the first absent one ends the search with a NullPointerException naming its resource id.
 * The holder's fields are final, so the same view instances stay bound for the holder's lifetime.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ItemPatientvitalsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the incoming view to ConstraintLayout, so that must be the
   * layout's root type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button CaptureVitalsButton;

  /**
   * Found by R.id.Circle_image; the field drops the underscore, so error messages show the id
   * form.
   */
  @NonNull
  public final ImageButton CircleImage;

  @NonNull
  public final TextView DateTextView;

  @NonNull
  public final LinearLayout GenMedLl2;

  @NonNull
  public final LinearLayout ReasonLl;

  @NonNull
  public final TextView Roomid;

  @NonNull
  public final LinearLayout UnitLl2;

  @NonNull
  public final TextView UnitTextView;

  @NonNull
  public final TextView departmentTextview;

  /**
   * Typed as TextView, so only TextView members are reachable through this field without a cast.
   */
  @NonNull
  public final TextView reasonEditText;

  @NonNull
  public final CardView visitDetailsCv2;

  private ItemPatientvitalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button CaptureVitalsButton, @NonNull ImageButton CircleImage,
      @NonNull TextView DateTextView, @NonNull LinearLayout GenMedLl2,
      @NonNull LinearLayout ReasonLl, @NonNull TextView Roomid, @NonNull LinearLayout UnitLl2,
      @NonNull TextView UnitTextView, @NonNull TextView departmentTextview,
      @NonNull TextView reasonEditText, @NonNull CardView visitDetailsCv2) {
    this.rootView = rootView;
    this.CaptureVitalsButton = CaptureVitalsButton;
    this.CircleImage = CircleImage;
    this.DateTextView = DateTextView;
    this.GenMedLl2 = GenMedLl2;
    this.ReasonLl = ReasonLl;
    this.Roomid = Roomid;
    this.UnitLl2 = UnitLl2;
    this.UnitTextView = UnitTextView;
    this.departmentTextview = departmentTextview;
    this.reasonEditText = reasonEditText;
    this.visitDetailsCv2 = visitDetailsCv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientvitalsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientvitalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build matching layout params, while attaching is always
    // deferred to the addView below.
    View root = inflater.inflate(R.layout.item_patientvitals, parent, false);
    // Callers asking to attach must pass a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientvitalsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // The order of these lookups decides which missing view is reported when more than one is
      // absent: only the first.
      id = R.id.CaptureVitalsButton;
      Button CaptureVitalsButton = ViewBindings.findChildViewById(rootView, id);
      if (CaptureVitalsButton == null) {
        break missingId;
      }

      id = R.id.Circle_image;
      ImageButton CircleImage = ViewBindings.findChildViewById(rootView, id);
      if (CircleImage == null) {
        break missingId;
      }

      id = R.id.DateTextView;
      TextView DateTextView = ViewBindings.findChildViewById(rootView, id);
      if (DateTextView == null) {
        break missingId;
      }

      id = R.id.GenMedLl2;
      LinearLayout GenMedLl2 = ViewBindings.findChildViewById(rootView, id);
      if (GenMedLl2 == null) {
        break missingId;
      }

      id = R.id.ReasonLl;
      LinearLayout ReasonLl = ViewBindings.findChildViewById(rootView, id);
      if (ReasonLl == null) {
        break missingId;
      }

      id = R.id.Roomid;
      TextView Roomid = ViewBindings.findChildViewById(rootView, id);
      if (Roomid == null) {
        break missingId;
      }

      id = R.id.UnitLl2;
      LinearLayout UnitLl2 = ViewBindings.findChildViewById(rootView, id);
      if (UnitLl2 == null) {
        break missingId;
      }

      id = R.id.UnitTextView;
      TextView UnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (UnitTextView == null) {
        break missingId;
      }

      id = R.id.departmentTextview;
      TextView departmentTextview = ViewBindings.findChildViewById(rootView, id);
      if (departmentTextview == null) {
        break missingId;
      }

      id = R.id.reasonEditText;
      TextView reasonEditText = ViewBindings.findChildViewById(rootView, id);
      if (reasonEditText == null) {
        break missingId;
      }

      // Last check; failing here means the ten views before it were all present.
      id = R.id.visitDetailsCv2;
      CardView visitDetailsCv2 = ViewBindings.findChildViewById(rootView, id);
      if (visitDetailsCv2 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; arguments match the constructor's
      // parameter order.
      return new ItemPatientvitalsBinding((ConstraintLayout) rootView, CaptureVitalsButton,
          CircleImage, DateTextView, GenMedLl2, ReasonLl, Roomid, UnitLl2, UnitTextView,
          departmentTextview, reasonEditText, visitDetailsCv2);
    }
    // Example: if Circle_image is missing, id is R.id.Circle_image at the break, and the message
    // carries a name in package:id/Circle_image form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
