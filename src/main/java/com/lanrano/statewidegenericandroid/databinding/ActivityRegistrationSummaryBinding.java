/*
 * Gives typed, non-null access to the seven child views of the activity_registration_summary
 * layout. inflate builds the tree and passes it to bind. bind looks each id up in turn, builds the
 * object only when all seven are present, and otherwise throws an error naming the first missing
 * id. getRoot then returns the RelativeLayout at the top of that tree.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class ActivityRegistrationSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView abhaimage;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnDone;

  /**
   * Despite its name, this is bound as an AppCompatTextView, so only TextView methods are
   * available on it without a cast.
   */
  @NonNull
  public final AppCompatTextView btnSaveReceipt;

  @NonNull
  public final AppCompatImageView imgQrCode;

  @NonNull
  public final AppCompatTextView tvCrno;

  @NonNull
  public final AppCompatTextView tvRegistrationDetails;

  private ActivityRegistrationSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView abhaimage, @NonNull Button btnCreate, @NonNull Button btnDone,
      @NonNull AppCompatTextView btnSaveReceipt, @NonNull AppCompatImageView imgQrCode,
      @NonNull AppCompatTextView tvCrno, @NonNull AppCompatTextView tvRegistrationDetails) {
    this.rootView = rootView;
    this.abhaimage = abhaimage;
    this.btnCreate = btnCreate;
    this.btnDone = btnDone;
    this.btnSaveReceipt = btnSaveReceipt;
    this.imgQrCode = imgQrCode;
    this.tvCrno = tvCrno;
    this.tvRegistrationDetails = tvRegistrationDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form: the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static ActivityRegistrationSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. The inflater never attaches; the root
   * is added here explicitly so that bind still receives the layout's own root.
   */
  @NonNull
  public static ActivityRegistrationSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_registration_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from abhaimage first to tvRegistrationDetails last. With btn_done and tv_crno both
   * absent, the thrown message names btn_done.
   */
  @NonNull
  public static ActivityRegistrationSummaryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.abhaimage;
      AppCompatImageView abhaimage = ViewBindings.findChildViewById(rootView, id);
      if (abhaimage == null) {
        break missingId;
      }

      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_save_receipt;
      AppCompatTextView btnSaveReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveReceipt == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      AppCompatImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.tv_crno;
      AppCompatTextView tvCrno = ViewBindings.findChildViewById(rootView, id);
      if (tvCrno == null) {
        break missingId;
      }

      id = R.id.tv_registration_details;
      AppCompatTextView tvRegistrationDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrationDetails == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed, because the lookups above do
      // not check its type.
      return new ActivityRegistrationSummaryBinding((RelativeLayout) rootView, abhaimage, btnCreate,
          btnDone, btnSaveReceipt, imgQrCode, tvCrno, tvRegistrationDetails);
    }
    // Uses the id left by the failing step, so the message identifies exactly which lookup stopped
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
