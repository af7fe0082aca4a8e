/*
 * Wraps the activity_registration layout so callers get each of its eighteen child views as a
 * typed, non-null field instead of looking them up by id. Callers either inflate the layout
 * through one of the inflate methods, which hand the new tree to bind, or pass an existing tree to
 * bind directly. bind resolves every id in a fixed order and builds the object only once all of
 * them are found; otherwise it raises an error that names the first absent id. All fields are
 * final, so an instance keeps the same views for its whole life.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;
import com.libizo.CustomEditText;

import net.bohush.geometricprogressview.GeometricProgressView;

/**
 * Implements ViewBinding so generic code can reach the tree's top view through getRoot. Instances
 * come only from bind, because the constructor is private.
 */
public final class ActivityRegistrationBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts its argument to RelativeLayout to fill this, so the
   * layout's outer element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner agemonth;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CustomEditText eage;

  @NonNull
  public final CustomEditText edtAddress;

  @NonNull
  public final CustomEditText eemail;

  @NonNull
  public final CustomEditText efname;

  @NonNull
  public final CustomEditText emobile;

  @NonNull
  public final CustomEditText fathername;

  @NonNull
  public final LinearLayout llRegistrationForm;

  @NonNull
  public final Spinner maritalstatus;

  @NonNull
  public final CustomEditText mothername;

  @NonNull
  public final LinearLayout patientdetails;

  @NonNull
  public final GeometricProgressView progressView;

  @NonNull
  public final Spinner sdistrict;

  @NonNull
  public final Button selectHospital;

  @NonNull
  public final Spinner sgender;

  @NonNull
  public final CustomEditText spousename;

  @NonNull
  public final Spinner sstate;

  /**
   * Only stores the views that bind has already found. It does no lookups or checks of its own, so
   * every argument must be non-null as annotated.
   */
  private ActivityRegistrationBinding(@NonNull RelativeLayout rootView, @NonNull Spinner agemonth,
      @NonNull Button btnRegister, @NonNull CustomEditText eage, @NonNull CustomEditText edtAddress,
      @NonNull CustomEditText eemail, @NonNull CustomEditText efname,
      @NonNull CustomEditText emobile, @NonNull CustomEditText fathername,
      @NonNull LinearLayout llRegistrationForm, @NonNull Spinner maritalstatus,
      @NonNull CustomEditText mothername, @NonNull LinearLayout patientdetails,
      @NonNull GeometricProgressView progressView, @NonNull Spinner sdistrict,
      @NonNull Button selectHospital, @NonNull Spinner sgender, @NonNull CustomEditText spousename,
      @NonNull Spinner sstate) {
    this.rootView = rootView;
    this.agemonth = agemonth;
    this.btnRegister = btnRegister;
    this.eage = eage;
    this.edtAddress = edtAddress;
    this.eemail = eemail;
    this.efname = efname;
    this.emobile = emobile;
    this.fathername = fathername;
    this.llRegistrationForm = llRegistrationForm;
    this.maritalstatus = maritalstatus;
    this.mothername = mothername;
    this.patientdetails = patientdetails;
    this.progressView = progressView;
    this.sdistrict = sdistrict;
    this.selectHospital = selectHospital;
    this.sgender = sgender;
    this.spousename = spousename;
    this.sstate = sstate;
  }

  /**
   * Returns the same view that was passed to bind, so an activity can hand it to setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are resolved for the root and nothing is
   * attached. The caller places the returned root itself.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater returns the layout's own root
    // rather than parent. parent is still given so the root's layout params are built for it.
    View root = inflater.inflate(R.layout.activity_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree built from this layout, whether freshly inflated or already on screen.
   * The lookups follow the field order, so when several views are absent the earliest one is
   * reported. For example, with both eemail and sstate absent, the error names eemail.
   */
  @NonNull
  public static ActivityRegistrationBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.agemonth;
      // Null here means no view with this id exists under rootView. That happens when rootView
      // comes from a different or changed layout.
      Spinner agemonth = ViewBindings.findChildViewById(rootView, id);
      if (agemonth == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.eage;
      CustomEditText eage = ViewBindings.findChildViewById(rootView, id);
      if (eage == null) {
        break missingId;
      }

      id = R.id.edt_address;
      CustomEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.eemail;
      CustomEditText eemail = ViewBindings.findChildViewById(rootView, id);
      if (eemail == null) {
        break missingId;
      }

      id = R.id.efname;
      CustomEditText efname = ViewBindings.findChildViewById(rootView, id);
      if (efname == null) {
        break missingId;
      }

      id = R.id.emobile;
      CustomEditText emobile = ViewBindings.findChildViewById(rootView, id);
      if (emobile == null) {
        break missingId;
      }

      id = R.id.fathername;
      CustomEditText fathername = ViewBindings.findChildViewById(rootView, id);
      if (fathername == null) {
        break missingId;
      }

      id = R.id.ll_registration_form;
      LinearLayout llRegistrationForm = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrationForm == null) {
        break missingId;
      }

      id = R.id.maritalstatus;
      Spinner maritalstatus = ViewBindings.findChildViewById(rootView, id);
      if (maritalstatus == null) {
        break missingId;
      }

      id = R.id.mothername;
      CustomEditText mothername = ViewBindings.findChildViewById(rootView, id);
      if (mothername == null) {
        break missingId;
      }

      id = R.id.patientdetails;
      LinearLayout patientdetails = ViewBindings.findChildViewById(rootView, id);
      if (patientdetails == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GeometricProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.sdistrict;
      Spinner sdistrict = ViewBindings.findChildViewById(rootView, id);
      if (sdistrict == null) {
        break missingId;
      }

      id = R.id.select_hospital;
      Button selectHospital = ViewBindings.findChildViewById(rootView, id);
      if (selectHospital == null) {
        break missingId;
      }

      id = R.id.sgender;
      Spinner sgender = ViewBindings.findChildViewById(rootView, id);
      if (sgender == null) {
        break missingId;
      }

      id = R.id.spousename;
      CustomEditText spousename = ViewBindings.findChildViewById(rootView, id);
      if (spousename == null) {
        break missingId;
      }

      id = R.id.sstate;
      Spinner sstate = ViewBindings.findChildViewById(rootView, id);
      if (sstate == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast throws ClassCastException instead
      // if rootView is not a RelativeLayout.
      return new ActivityRegistrationBinding((RelativeLayout) rootView, agemonth, btnRegister, eage,
          edtAddress, eemail, efname, emobile, fathername, llRegistrationForm, maritalstatus,
          mothername, patientdetails, progressView, sdistrict, selectHospital, sgender, spousename,
          sstate);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the
    // package:id/name form, e.g. com.lanrano.statewidegenericandroid:id/sstate.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a mismatch between layout and binding fails at bind time
    // rather than later, when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
