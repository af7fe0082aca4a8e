/*
 * Binds the activity_patientlist layout, whose root is a LinearLayout, to six typed child views.
 * inflate creates the tree and passes its root to bind. bind resolves each ID in turn and
 * constructs the holder only when all six are present. Otherwise it throws a NullPointerException
 * that names the first missing ID.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Because the constructor is private and only called from bind, every instance holds six non-null
 * child views.
 */
public final class ActivityPatientlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView PatientListRv;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dashboardTitle;

  @NonNull
  public final TextView headerText;

  /**
   * Held as an AppCompatEditText, so any search text is read and watched through the EditText API.
   */
  @NonNull
  public final AppCompatEditText searchView;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  private ActivityPatientlistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView PatientListRv, @NonNull ImageButton backButton,
      @NonNull TextView dashboardTitle, @NonNull TextView headerText,
      @NonNull AppCompatEditText searchView, @NonNull ConstraintLayout toolbarLayout) {
    this.rootView = rootView;
    this.PatientListRv = PatientListRv;
    this.backButton = backButton;
    this.dashboardTitle = dashboardTitle;
    this.headerText = headerText;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPatientlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and gets no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPatientlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root that bind expects; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_patientlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPatientlistBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it holds the failing ID. For example, a
    // missing searchView leaves id equal to R.id.searchView.
    missingId: {
      id = R.id.PatientListRv;
      RecyclerView PatientListRv = ViewBindings.findChildViewById(rootView, id);
      if (PatientListRv == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dashboardTitle;
      TextView dashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (dashboardTitle == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.searchView;
      AppCompatEditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // Runs only after all six lookups succeeded.
      return new ActivityPatientlistBinding((LinearLayout) rootView, PatientListRv, backButton,
          dashboardTitle, headerText, searchView, toolbarLayout);
    }
    // Converts the failing ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
