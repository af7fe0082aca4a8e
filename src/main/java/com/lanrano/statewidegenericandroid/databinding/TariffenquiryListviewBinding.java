/*
 * Binds the tariffenquiry_listview layout. inflate builds the view tree, and bind looks up three
 * text views under the root in a fixed order, pat_category, tariff_name and tv_tariff_charge. bind
 * then wraps them with the root in the binding. The first missing ID ends binding with a
 * NullPointerException naming it. A root of a type other than RelativeLayout fails the cast after
 * the lookups.
 */
package com.lanrano.statewidegenericandroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrano.statewidegenericandroid.R;

public final class TariffenquiryListviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView patCategory;

  @NonNull
  public final AppCompatTextView tariffName;

  @NonNull
  public final AppCompatTextView tvTariffCharge;

  private TariffenquiryListviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView patCategory, @NonNull AppCompatTextView tariffName,
      @NonNull AppCompatTextView tvTariffCharge) {
    this.rootView = rootView;
    this.patCategory = patCategory;
    this.tariffName = tariffName;
    this.tvTariffCharge = tvTariffCharge;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TariffenquiryListviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the returned root is detached and its layout parameters
    // come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TariffenquiryListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the root afterwards keeps parent's LayoutParams. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tariffenquiry_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TariffenquiryListviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its ID.
    int id;
    missingId: {
      // Only the first missing view is reported. For example, if tariff_name and tv_tariff_charge
      // are both absent, the message names tariff_name, and tv_tariff_charge is never searched.
      id = R.id.pat_category;
      AppCompatTextView patCategory = ViewBindings.findChildViewById(rootView, id);
      if (patCategory == null) {
        break missingId;
      }

      id = R.id.tariff_name;
      AppCompatTextView tariffName = ViewBindings.findChildViewById(rootView, id);
      if (tariffName == null) {
        break missingId;
      }

      id = R.id.tv_tariff_charge;
      AppCompatTextView tvTariffCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTariffCharge == null) {
        break missingId;
      }

      // The cast comes after all three lookups, so a wrong root type throws ClassCastException
      // rather than the missing-view error.
      return new TariffenquiryListviewBinding((RelativeLayout) rootView, patCategory, tariffName,
          tvTariffCharge);
    }
    // Reached only by break. The resource name gives the exception a readable package:id/entry
    // label instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
