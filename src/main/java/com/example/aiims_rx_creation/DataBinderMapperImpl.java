/*
 * Maps layout resource ids and root view tags to data-binding classes for the two nurse dashboard
 * layouts. getDataBinder first turns the resource id into a small local code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the same layout before
 * it builds the binding. getLayoutId goes the other way, from a tag to a resource id.
 * collectDependencies adds the mapper for the library's base adapters.
 */
package com.example.aiims_rx_creation;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.aiims_rx_creation.databinding.ActivityNurseDashboardBindingImpl;
import com.example.aiims_rx_creation.databinding.ActivityNurseDashboardPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_ACTIVITYNURSEDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYNURSEDASHBOARDPAGE = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and 0 means the
   * layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.aiims_rx_creation.R.layout.activity_nurse_dashboard, LAYOUT_ACTIVITYNURSEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.example.aiims_rx_creation.R.layout.activity_nurse_dashboard_page, LAYOUT_ACTIVITYNURSEDASHBOARDPAGE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // An unknown layout id skips the tag checks and ends in null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYNURSEDASHBOARD: {
          // The tag must equal this exact string; a known layout whose root has any other non-null
          // tag throws IllegalArgumentException.
          if ("layout/activity_nurse_dashboard_0".equals(tag)) {
            return new ActivityNurseDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nurse_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNURSEDASHBOARDPAGE: {
          if ("layout/activity_nurse_dashboard_page_0".equals(tag)) {
            return new ActivityNurseDashboardPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nurse_dashboard_page is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a known layout whose first view is tagged still ends in null;
      // only a missing tag throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one, yields 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only local id 0 has a name; any other id returns null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class, these tables are built only on first use, not when the mapper itself
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_nurse_dashboard_0", com.example.aiims_rx_creation.R.layout.activity_nurse_dashboard);
      sKeys.put("layout/activity_nurse_dashboard_page_0", com.example.aiims_rx_creation.R.layout.activity_nurse_dashboard_page);
    }
  }
}
