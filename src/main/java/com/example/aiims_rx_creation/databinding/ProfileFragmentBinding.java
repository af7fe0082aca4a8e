/*
 * Gives typed access to the profile layout: a LinearLayout root that holds two LinearLayout rows,
 * aboutUs and logout, and a username TextView. inflate passes the inflated root to bind, which
 * returns a binding only when all three views are found and otherwise throws with the missing id's
 * name.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

/**
 * Typed handles for profile_fragment.
 */
public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a LinearLayout rather than a button, so any click handling has to be set on the
   * layout itself.
   */
  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout logout;

  @NonNull
  public final TextView usernameTextview;

  private ProfileFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUs, @NonNull LinearLayout logout, @NonNull TextView usernameTextview) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.logout = logout;
    this.usernameTextview = usernameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; it is attached by hand below, and it must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id being looked up, so after a break it names the missing view.
      id = R.id.aboutUs;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.logout;
      LinearLayout logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.usernameTextview;
      TextView usernameTextview = ViewBindings.findChildViewById(rootView, id);
      if (usernameTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of profile_fragment is not a LinearLayout.
      return new ProfileFragmentBinding((LinearLayout) rootView, aboutUs, logout, usernameTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
