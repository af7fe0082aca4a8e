/*
 * Binds the activity_parametersview layout, a RelativeLayout root, to five typed child views: a
 * ListView, the LinearLayout pb, a GeometricProgressView, the RelativeLayout r1 and an
 * AppCompatTextView. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the ids in a fixed order and returns a binding only when all five exist. If one is
 * missing, bind throws a NullPointerException naming the first id not found.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

import net.bohush.geometricprogressview.GeometricProgressView;

public final class ActivityParametersviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView parameterslist;

  @NonNull
  public final LinearLayout pb;

  @NonNull
  public final GeometricProgressView progressView;

  /**
   * r1 is a child looked up by id and is held separately from rootView, although both are
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final AppCompatTextView testname;

  /**
   * Only bind constructs instances, after verifying every view is non-null.
   */
  private ActivityParametersviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView parameterslist, @NonNull LinearLayout pb,
      @NonNull GeometricProgressView progressView, @NonNull RelativeLayout r1,
      @NonNull AppCompatTextView testname) {
    this.rootView = rootView;
    this.parameterslist = parameterslist;
    this.pb = pb;
    this.progressView = progressView;
    this.r1 = r1;
    this.testname = testname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityParametersviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the root is returned detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityParametersviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at inflation; the optional attach is a separate addView call.
    View root = inflater.inflate(R.layout.activity_parametersview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityParametersviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Example: with parameterslist, pb and progress_view present but r1 absent, id is R.id.r1 at
    // the break, so the error names r1 and testname is never checked.
    missingId: {
      id = R.id.parameterslist;
      ListView parameterslist = ViewBindings.findChildViewById(rootView, id);
      if (parameterslist == null) {
        break missingId;
      }

      id = R.id.pb;
      LinearLayout pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.progress_view;
      GeometricProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.testname;
      AppCompatTextView testname = ViewBindings.findChildViewById(rootView, id);
      if (testname == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; otherwise a ClassCastException is
      // thrown.
      return new ActivityParametersviewBinding((RelativeLayout) rootView, parameterslist, pb,
          progressView, r1, testname);
    }
    // getResourceName converts the id that was current at the break into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
