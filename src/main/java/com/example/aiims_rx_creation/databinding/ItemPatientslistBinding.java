/*
 * Binds the six views of a patient list row with a LinearLayout root: five text views and an arrow
 * image. inflate builds the row and passes its root to bind, which can also be used on a view
 * inflated elsewhere. bind looks up each child by id in declaration order and throws, naming the
 * id, at the first one it cannot find, so a returned holder never has a null field.
 */
package com.example.aiims_rx_creation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.aiims_rx_creation.R;

public final class ItemPatientslistBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CrNo;

  @NonNull
  public final TextView Status;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView patientName;

  @NonNull
  public final TextView queueNo;

  @NonNull
  public final TextView queueNumber;

  private ItemPatientslistBinding(@NonNull LinearLayout rootView, @NonNull TextView CrNo,
      @NonNull TextView Status, @NonNull ImageView arrowIcon, @NonNull TextView patientName,
      @NonNull TextView queueNo, @NonNull TextView queueNumber) {
    this.rootView = rootView;
    this.CrNo = CrNo;
    this.Status = Status;
    this.arrowIcon = arrowIcon;
    this.patientName = patientName;
    this.queueNo = queueNo;
    this.queueNumber = queueNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPatientslistBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPatientslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout params here; the addView below does any attaching, so the root
    // is not added twice.
    View root = inflater.inflate(R.layout.item_patientslist, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPatientslistBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // id always holds the id of the view being looked up, so after a break it identifies the
      // missing one.
      id = R.id.CrNo;
      TextView CrNo = ViewBindings.findChildViewById(rootView, id);
      if (CrNo == null) {
        break missingId;
      }

      id = R.id.Status;
      TextView Status = ViewBindings.findChildViewById(rootView, id);
      if (Status == null) {
        break missingId;
      }

      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.patientName;
      TextView patientName = ViewBindings.findChildViewById(rootView, id);
      if (patientName == null) {
        break missingId;
      }

      id = R.id.queueNo;
      TextView queueNo = ViewBindings.findChildViewById(rootView, id);
      if (queueNo == null) {
        break missingId;
      }

      id = R.id.queueNumber;
      TextView queueNumber = ViewBindings.findChildViewById(rootView, id);
      if (queueNumber == null) {
        break missingId;
      }

      // Reached only if all six views were found.
      return new ItemPatientslistBinding((LinearLayout) rootView, CrNo, Status, arrowIcon,
          patientName, queueNo, queueNumber);
    }
    // Example: if queueNo is absent, the break leaves id at R.id.queueNo, and the message ends
    // with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
