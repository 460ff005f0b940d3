/*
 * Lets the data-binding runtime create binding classes for this module's four layouts. Layout
 * resource ids are translated through INTERNAL_LAYOUT_ID_LOOKUP to small local constants, and
 * getDataBinder then checks the root view's tag before building the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString turns binding
 * variable ids into names. collectDependencies returns the mappers of two library modules, so
 * layouts this class does not know can be looked up there.
 */
package com.bratanor.lannorio;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.lannorio.databinding.CityconInfoItemBindingImpl;
import com.bratanor.lannorio.databinding.CityconLatestItemBindingImpl;
import com.bratanor.lannorio.databinding.CityconLatestViewBindingImpl;
import com.bratanor.lannorio.databinding.CityconMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which the
   * lookups below treat as a layout this mapper does not handle.
   */
  private static final int LAYOUT_CITYCONINFOITEM = 1;

  private static final int LAYOUT_CITYCONLATESTITEM = 2;

  private static final int LAYOUT_CITYCONLATESTVIEW = 3;

  private static final int LAYOUT_CITYCONMENUITEM = 4;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_info_item, LAYOUT_CITYCONINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_latest_item, LAYOUT_CITYCONLATESTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_latest_view, LAYOUT_CITYCONLATESTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.citycon_menu_item, LAYOUT_CITYCONMENUITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // e.g. R.layout.citycon_menu_item gives 4, while a layout from another module gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal the exact string for that layout; any other tag throws
      // IllegalArgumentException instead of building a binding against the wrong view tree.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CITYCONINFOITEM: {
          if ("layout/citycon_info_item_0".equals(tag)) {
            return new CityconInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONLATESTITEM: {
          if ("layout/citycon_latest_item_0".equals(tag)) {
            return new CityconLatestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_latest_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONLATESTVIEW: {
          if ("layout/citycon_latest_view_0".equals(tag)) {
            return new CityconLatestViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_latest_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CITYCONMENUITEM: {
          if ("layout/citycon_menu_item_0".equals(tag)) {
            return new CityconMenuItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for citycon_menu_item is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; even with a tag present, no multi-root binding
      // exists here, so the method still returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for an id with no entry, e.g. 13 gives "menuItem" and 18 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Two mappers are returned, so layouts unknown here can be resolved by the base adapters and
    // hyperinutils modules.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    /**
     * Keys 0 to 17 each map to one variable name, 0 being "_all".
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callToActionHandler");
      sKeys.put(2, "callToActionItem");
      sKeys.put(3, "cityconInfoItem");
      sKeys.put(4, "componentItem");
      sKeys.put(5, "divider");
      sKeys.put(6, "eventsDataFetched");
      sKeys.put(7, "handler");
      sKeys.put(8, "headerItem");
      sKeys.put(9, "info");
      sKeys.put(10, "latestEvents");
      sKeys.put(11, "latestItem");
      sKeys.put(12, "latestOffers");
      sKeys.put(13, "menuItem");
      sKeys.put(14, "offersDataFetched");
      sKeys.put(15, "separator");
      sKeys.put(16, "store");
      sKeys.put(17, "textCaptionDataItem");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so both directions of the
     * lookup stay in step.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/citycon_info_item_0", R.layout.citycon_info_item);
      sKeys.put("layout/citycon_latest_item_0", R.layout.citycon_latest_item);
      sKeys.put("layout/citycon_latest_view_0", R.layout.citycon_latest_view);
      sKeys.put("layout/citycon_menu_item_0", R.layout.citycon_menu_item);
    }
  }
}
