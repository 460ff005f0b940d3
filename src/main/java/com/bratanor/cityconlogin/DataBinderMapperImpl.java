/*
 * Resolves layout resource ids and view tags to this module's two binding classes, and lists
 * further mappers for layouts it does not know. A layout id is first translated through layoutIds
 * to a local number, 1 or 2, and that number selects the binding class once the root view's tag
 * has been checked. Ids missing from the table produce null. LayoutIdLookup maps a tag back to a
 * layout id, and BrIdLookup turns binding variable ids into names. All tables are static and are
 * filled once in static initializers.
 */
package com.bratanor.cityconlogin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.cityconlogin.databinding.CityconLoginRequestLayoutBindingImpl;
import com.bratanor.cityconlogin.databinding.CityconLoginVerificationRequestBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the layouts of this module to their generated data binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    //region Class Variables
    public static final SparseIntArray layoutIds = new SparseIntArray(2);
    //endregion // Class Variables

    //region Static Initializer
    static {
        // Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder reads 0 as a layout this mapper does not own.
        layoutIds.put(R.layout.citycon_login_request_layout, 1);
        layoutIds.put(R.layout.citycon_login_verification_request, 2);
    }
    //endregion // Static Initializer

    //region Override
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The list holds four mappers: one from the data binding base adapters and three from
        // other modules, each covering layouts and variable ids this class lacks.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.bratanor.lannorio.DataBinderMapperImpl());
        result.add(new com.bratanor.commonuser.DataBinderMapperImpl());
        result.add(new com.bratanor.hyperinutils.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                                         int layoutId) {
        // Example: the verification request layout's id gives 2, while any other layout gives 0
        // and falls through to the null return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag must equal the expected layout tag exactly. A missing tag throws
            // RuntimeException and a different one throws IllegalArgumentException, so a view
            // inflated from another layout never gets the wrong binding.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/citycon_login_request_layout_0".equals(tag)) {
                        return new CityconLoginRequestLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for citycon_login_request_layout is invalid. Received: " + tag);
                }
                case 2: {
                    if ("layout/citycon_login_verification_request_0".equals(tag)) {
                        return new CityconLoginVerificationRequestBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for citycon_login_verification_request is invalid. Received: " + tag);
                }
            }
        }
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                                         int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both map to 0, the same value layoutIds uses for absence.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 18, so an unknown id gives null rather
        // than an error.
        String tmpVal = BrIdLookup.brIdToName.get(localId);
        return tmpVal;
    }
    //endregion // Override

    //region Inner Classes
    public static class BrIdLookup {
        /**
         * Ids run from 0 to 18 in alphabetical order of name. Id 0 is _all, the id that field
         * change handlers compare against.
         */
        public static final SparseArray<String> brIdToName = new SparseArray<String>(19);

        static {
            brIdToName.put(0, "_all");
            brIdToName.put(1, "callToActionHandler");
            brIdToName.put(2, "callToActionItem");
            brIdToName.put(3, "cityconInfoItem");
            brIdToName.put(4, "componentItem");
            brIdToName.put(5, "divider");
            brIdToName.put(6, "eventsDataFetched");
            brIdToName.put(7, "handler");
            brIdToName.put(8, "headerItem");
            brIdToName.put(9, "info");
            brIdToName.put(10, "latestEvents");
            brIdToName.put(11, "latestItem");
            brIdToName.put(12, "latestOffers");
            brIdToName.put(13, "menuItem");
            brIdToName.put(14, "offersDataFetched");
            brIdToName.put(15, "separator");
            brIdToName.put(16, "store");
            brIdToName.put(17, "textCaptionDataItem");
            brIdToName.put(18, "viewModel");
        }
    }

    public static class LayoutIdLookup {
        /**
         * Keys are the same tag strings that getDataBinder checks, so the two tables must be
         * changed together.
         */
        public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(2);

        static {
            tagToLayoutId.put("layout/citycon_login_request_layout_0", R.layout.citycon_login_request_layout);
            tagToLayoutId.put("layout/citycon_login_verification_request_0", R.layout.citycon_login_verification_request);
        }
    }
    //endregion // Inner Classes
}
