/*
 * Binds the activity_login_main_screen layout, a ScrollView root, to fourteen typed child views.
 * These are a Button, two EditText fields, four LinearLayout containers, two TextInputLayout
 * wrappers, four AppCompatTextView fields and a GeometricProgressView. The inflate overloads
 * inflate the layout and pass the root to bind. bind looks up each id in declaration order and
 * stops at the first one that is missing. It then throws a NullPointerException naming that id, so
 * one failure hides any later ones. A successful bind assigns every field once, and the binding
 * keeps no other state.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;
import com.google.android.material.textfield.TextInputLayout;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityLoginMainScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtMobileNo;

  @NonNull
  public final EditText edtOtp;

  @NonNull
  public final LinearLayout llMobileNo;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final GeometricProgressView progressView;

  /**
   * Like llMobileNo, llOtp and view, this is a LinearLayout; bind only checks that a view with the
   * id exists and is assignable to that type.
   */
  @NonNull
  public final LinearLayout staffView;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputLayout textInputLayoutOTP;

  @NonNull
  public final AppCompatTextView tvNrp;

  @NonNull
  public final AppCompatTextView tvReenterMobileno;

  @NonNull
  public final AppCompatTextView tvTimer;

  @NonNull
  public final AppCompatTextView tvTnc;

  /**
   * The field named view holds the child with id R.id.view and is distinct from the root returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout view;

  /**
   * Private, with fifteen arguments in a fixed order that must match the call in bind; both
   * TextInputLayout parameters are adjacent, so a swapped order would still compile.
   */
  private ActivityLoginMainScreenBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull EditText edtMobileNo, @NonNull EditText edtOtp, @NonNull LinearLayout llMobileNo,
      @NonNull LinearLayout llOtp, @NonNull GeometricProgressView progressView,
      @NonNull LinearLayout staffView, @NonNull TextInputLayout textInputLayout,
      @NonNull TextInputLayout textInputLayoutOTP, @NonNull AppCompatTextView tvNrp,
      @NonNull AppCompatTextView tvReenterMobileno, @NonNull AppCompatTextView tvTimer,
      @NonNull AppCompatTextView tvTnc, @NonNull LinearLayout view) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edtMobileNo = edtMobileNo;
    this.edtOtp = edtOtp;
    this.llMobileNo = llMobileNo;
    this.llOtp = llOtp;
    this.progressView = progressView;
    this.staffView = staffView;
    this.textInputLayout = textInputLayout;
    this.textInputLayoutOTP = textInputLayoutOTP;
    this.tvNrp = tvNrp;
    this.tvReenterMobileno = tvReenterMobileno;
    this.tvTimer = tvTimer;
    this.tvTnc = tvTnc;
    this.view = view;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving an unattached root without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is deferred to the explicit addView
    // so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_login_main_screen, parent, false);
    if (attachToParent) {
      // This requires a non-null parent when attachToParent is true; a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMainScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Fourteen lookups run in sequence, and each assigns id before searching, so the label's break
    // always leaves id naming the failed lookup.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_mobile_no;
      EditText edtMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (edtMobileNo == null) {
        break missingId;
      }

      id = R.id.edt_otp;
      EditText edtOtp = ViewBindings.findChildViewById(rootView, id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.ll_mobile_no;
      LinearLayout llMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (llMobileNo == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GeometricProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.staff_view;
      LinearLayout staffView = ViewBindings.findChildViewById(rootView, id);
      if (staffView == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.textInputLayoutOTP;
      TextInputLayout textInputLayoutOTP = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOTP == null) {
        break missingId;
      }

      id = R.id.tv_nrp;
      AppCompatTextView tvNrp = ViewBindings.findChildViewById(rootView, id);
      if (tvNrp == null) {
        break missingId;
      }

      id = R.id.tv_reenter_mobileno;
      AppCompatTextView tvReenterMobileno = ViewBindings.findChildViewById(rootView, id);
      if (tvReenterMobileno == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_tnc;
      AppCompatTextView tvTnc = ViewBindings.findChildViewById(rootView, id);
      if (tvTnc == null) {
        break missingId;
      }

      // Last lookup: if only tv_timer and view were both absent, tv_timer would be reported,
      // because it is checked earlier.
      id = R.id.view;
      LinearLayout view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other type throws a ClassCastException after all
      // fourteen children are found.
      return new ActivityLoginMainScreenBinding((ScrollView) rootView, btnLogin, edtMobileNo,
          edtOtp, llMobileNo, llOtp, progressView, staffView, textInputLayout, textInputLayoutOTP,
          tvNrp, tvReenterMobileno, tvTimer, tvTnc, view);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
