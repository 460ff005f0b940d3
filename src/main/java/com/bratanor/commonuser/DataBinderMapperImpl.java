/*
 * Resolves data-binding lookups for this module. It turns a layout resource id plus the root
 * view's tag into a concrete binding object, and a layout tag string back into a layout id. It
 * also turns a binding-variable id into its name. Two static tables drive these lookups: one for
 * layouts and one for variable names. collectDependencies lists the mappers of the modules this
 * one depends on. Only the reapproval_terms_of_service layout is registered, so getDataBinder
 * returns null for any other layout id.
 */
package com.bratanor.commonuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.commonuser.databinding.ReapprovalTermsOfServiceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, which the lookups
   * below treat as "not ours".
   */
  private static final int LAYOUT_REAPPROVALTERMSOFSERVICE = 1;

  /**
   * Maps the global R.layout id to the local id used in the switch statements below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reapproval_terms_of_service, LAYOUT_REAPPROVALTERMSOFSERVICE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unregistered layoutId yields 0, which skips the tag check and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must carry a tag on its root view. Without one, the correct binding cannot
      // be chosen, so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_REAPPROVALTERMSOFSERVICE: {
          // Only this exact tag string is accepted. A different tag on a known layout throws
          // IllegalArgumentException and names the tag it received.
          if ("layout/reapproval_terms_of_service_0".equals(tag)) {
            return new ReapprovalTermsOfServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reapproval_terms_of_service is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No multi-root layout is registered. A known layout therefore still passes the tag check
      // and then falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A missing key gives null, which is turned into 0 rather than unboxed.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so unknown ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding-variable ids to their names. Id 0 is "_all", and 11 is "viewModel", the only
   * variable the layout's binding accepts.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "componentItem");
      sKeys.put(4, "divider");
      sKeys.put(5, "handler");
      sKeys.put(6, "headerItem");
      sKeys.put(7, "info");
      sKeys.put(8, "separator");
      sKeys.put(9, "store");
      sKeys.put(10, "textCaptionDataItem");
      sKeys.put(11, "viewModel");
    }
  }

  /**
   * Reverse of the layout lookup: the root-view tag string maps to the R.layout id, and
   * getLayoutId reads it.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/reapproval_terms_of_service_0", R.layout.reapproval_terms_of_service);
    }
  }
}
