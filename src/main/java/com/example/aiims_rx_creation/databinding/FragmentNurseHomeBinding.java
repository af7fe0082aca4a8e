/*
 * Binds the views of the fragment_nurse_home layout to seventeen typed public fields under a
 * ConstraintLayout root. inflate reads the layout resource, adds the root to a parent only when
 * asked, and then calls bind. bind looks up each child view by id in a fixed order and builds the
 * binding only if every lookup succeeds. Otherwise it throws a NullPointerException that names the
 * first id it could not find.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class FragmentNurseHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind searches inside it for the child views, and getRoot returns
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout CrnoCv;

  @NonNull
  public final TextView LocationTv;

  @NonNull
  public final Button ProceedButton;

  @NonNull
  public final TextView TextViewusername;

  @NonNull
  public final TextView crTv;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final CardView departCv;

  @NonNull
  public final TextView departmentTv;

  @NonNull
  public final EditText editTextCrNo;

  @NonNull
  public final TextView greeting;

  @NonNull
  public final ImageView imageHomeFragment;

  @NonNull
  public final ImageButton imageViewBarcodeScanner;

  @NonNull
  public final ImageView newImageView;

  @NonNull
  public final RadioButton rbDischarge;

  @NonNull
  public final RadioButton rbPatientRevisit;

  @NonNull
  public final CardView specialtyCardView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Only bind calls this, after all seventeen lookups have succeeded. Its parameters follow the
   * same order as the lookups.
   */
  private FragmentNurseHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout CrnoCv, @NonNull TextView LocationTv, @NonNull Button ProceedButton,
      @NonNull TextView TextViewusername, @NonNull TextView crTv, @NonNull TextView dashboardTitle,
      @NonNull CardView departCv, @NonNull TextView departmentTv, @NonNull EditText editTextCrNo,
      @NonNull TextView greeting, @NonNull ImageView imageHomeFragment,
      @NonNull ImageButton imageViewBarcodeScanner, @NonNull ImageView newImageView,
      @NonNull RadioButton rbDischarge, @NonNull RadioButton rbPatientRevisit,
      @NonNull CardView specialtyCardView, @NonNull LinearLayout topBar) {
    this.rootView = rootView;
    this.CrnoCv = CrnoCv;
    this.LocationTv = LocationTv;
    this.ProceedButton = ProceedButton;
    this.TextViewusername = TextViewusername;
    this.crTv = crTv;
    this.dashboardTitle = dashboardTitle;
    this.departCv = departCv;
    this.departmentTv = departmentTv;
    this.editTextCrNo = editTextCrNo;
    this.greeting = greeting;
    this.imageHomeFragment = imageHomeFragment;
    this.imageViewBarcodeScanner = imageViewBarcodeScanner;
    this.newImageView = newImageView;
    this.rbDischarge = rbDischarge;
    this.rbPatientRevisit = rbPatientRevisit;
    this.specialtyCardView = specialtyCardView;
    this.topBar = topBar;
  }

  /**
   * Returns the ConstraintLayout that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment. The inflater then has no parent to size the root
   * against, so the root keeps no layout params from the layout's top element.
   */
  @NonNull
  public static FragmentNurseHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent crashes on the addView call. Callers that attach must
   * supply the parent.
   */
  @NonNull
  public static FragmentNurseHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the root, while the parent still shapes the
    // root's layout params. Attaching is handled just below.
    View root = inflater.inflate(R.layout.fragment_nurse_home, parent, false);
    // The root is added as the parent's last child, before any views are looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This also works on a root that was inflated by other means, as long as it is a
   * ConstraintLayout and contains all seventeen ids.
   */
  @NonNull
  public static FragmentNurseHomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // A break here skips the return and leaves id set to the view that was not found.
    missingId: {
      // The checks follow field order, so uppercase-named ids such as CrnoCv come before lowercase
      // ones. If CrnoCv and topBar are both absent, the error names CrnoCv.
      id = R.id.CrnoCv;
      LinearLayout CrnoCv = ViewBindings.findChildViewById(rootView, id);
      if (CrnoCv == null) {
        break missingId;
      }

      id = R.id.LocationTv;
      TextView LocationTv = ViewBindings.findChildViewById(rootView, id);
      if (LocationTv == null) {
        break missingId;
      }

      id = R.id.ProceedButton;
      Button ProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (ProceedButton == null) {
        break missingId;
      }

      id = R.id.TextViewusername;
      TextView TextViewusername = ViewBindings.findChildViewById(rootView, id);
      if (TextViewusername == null) {
        break missingId;
      }

      id = R.id.crTv;
      TextView crTv = ViewBindings.findChildViewById(rootView, id);
      if (crTv == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.departCv;
      CardView departCv = ViewBindings.findChildViewById(rootView, id);
      if (departCv == null) {
        break missingId;
      }

      id = R.id.departmentTv;
      TextView departmentTv = ViewBindings.findChildViewById(rootView, id);
      if (departmentTv == null) {
        break missingId;
      }

      // The CR-number input field is looked up like the others. A missing one stops binding just
      // as any other missing view does.
      id = R.id.editTextCrNo;
      EditText editTextCrNo = ViewBindings.findChildViewById(rootView, id);
      if (editTextCrNo == null) {
        break missingId;
      }

      id = R.id.greeting;
      TextView greeting = ViewBindings.findChildViewById(rootView, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.imageHomeFragment;
      ImageView imageHomeFragment = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeFragment == null) {
        break missingId;
      }

      id = R.id.imageViewBarcodeScanner;
      ImageButton imageViewBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.newImageView;
      ImageView newImageView = ViewBindings.findChildViewById(rootView, id);
      if (newImageView == null) {
        break missingId;
      }

      id = R.id.rbDischarge;
      RadioButton rbDischarge = ViewBindings.findChildViewById(rootView, id);
      if (rbDischarge == null) {
        break missingId;
      }

      id = R.id.rbPatientRevisit;
      RadioButton rbPatientRevisit = ViewBindings.findChildViewById(rootView, id);
      if (rbPatientRevisit == null) {
        break missingId;
      }

      id = R.id.specialtyCardView;
      CardView specialtyCardView = ViewBindings.findChildViewById(rootView, id);
      if (specialtyCardView == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only with every view found. The cast throws a ClassCastException if the layout's
      // top element is not a ConstraintLayout.
      return new FragmentNurseHomeBinding((ConstraintLayout) rootView, CrnoCv, LocationTv,
          ProceedButton, TextViewusername, crTv, dashboardTitle, departCv, departmentTv,
          editTextCrNo, greeting, imageHomeFragment, imageViewBarcodeScanner, newImageView,
          rbDischarge, rbPatientRevisit, specialtyCardView, topBar);
    }
    // Gives the error the readable resource name of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
