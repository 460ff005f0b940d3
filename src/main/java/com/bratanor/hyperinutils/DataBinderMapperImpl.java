/*
 * Maps layout resource ids to their generated data-binding classes for eight layouts, checking the
 * root view's tag before building a binding. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout id into a
 * local constant, and getDataBinder switches on that constant. The view's tag must equal the
 * expected "layout/<name>_0" string, or an exception is thrown. getLayoutId runs the reverse
 * lookup from tag to R.layout id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies adds the base adapters mapper alongside this one.
 */
package com.bratanor.hyperinutils;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratanor.hyperinutils.databinding.CallToActionComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.CardComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.DividerComponentBindingImpl;
import com.bratanor.hyperinutils.databinding.OpeningHoursHeaderBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListEmptyBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListItemBindingImpl;
import com.bratanor.hyperinutils.databinding.StoreListSeparatorBindingImpl;
import com.bratanor.hyperinutils.databinding.TextCaptionComponentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
     * marks a layout that is not in this table.
     */
    private static final int LAYOUT_CALLTOACTIONCOMPONENT = 1;

    private static final int LAYOUT_CARDCOMPONENT = 2;

    private static final int LAYOUT_DIVIDERCOMPONENT = 3;

    private static final int LAYOUT_OPENINGHOURSHEADER = 4;

    private static final int LAYOUT_STORELISTEMPTY = 5;

    private static final int LAYOUT_STORELISTITEM = 6;

    private static final int LAYOUT_STORELISTSEPARATOR = 7;

    private static final int LAYOUT_TEXTCAPTIONCOMPONENT = 8;

    /**
     * Maps R.layout id to the local constant 1 to 8; its capacity of 8 matches the eight entries.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.call_to_action_component, LAYOUT_CALLTOACTIONCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_component, LAYOUT_CARDCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_component, LAYOUT_DIVIDERCOMPONENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opening_hours_header, LAYOUT_OPENINGHOURSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_list_empty, LAYOUT_STORELISTEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_list_item, LAYOUT_STORELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_list_separator, LAYOUT_STORELISTSEPARATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_caption_component, LAYOUT_TEXTCAPTIONCOMPONENT);
    }

    /**
     * Returns null for a layout id not in the table. For a known layout it returns the matching
     * binding, or throws if the view's tag is missing or differs.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // A result of 0 is the SparseIntArray default for an unknown layout id, so this test
        // filters out every layout outside the table.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is checked before the switch, so an untagged view of a known layout throws a
            // RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_CALLTOACTIONCOMPONENT: {
                    // The tag must match exactly: a card_component view tagged
                    // "layout/card_component_0" yields CardComponentBindingImpl, and any other tag
                    // throws an IllegalArgumentException that names the tag received.
                    if("layout/call_to_action_component_0".equals(tag)) {
                        return new CallToActionComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for call_to_action_component is invalid. Received: " + tag);
                }
                case  LAYOUT_CARDCOMPONENT: {
                    if("layout/card_component_0".equals(tag)) {
                        return new CardComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_component is invalid. Received: " + tag);
                }
                case  LAYOUT_DIVIDERCOMPONENT: {
                    if("layout/divider_component_0".equals(tag)) {
                        return new DividerComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for divider_component is invalid. Received: " + tag);
                }
                case  LAYOUT_OPENINGHOURSHEADER: {
                    if("layout/opening_hours_header_0".equals(tag)) {
                        return new OpeningHoursHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for opening_hours_header is invalid. Received: " + tag);
                }
                case  LAYOUT_STORELISTEMPTY: {
                    if("layout/store_list_empty_0".equals(tag)) {
                        return new StoreListEmptyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_list_empty is invalid. Received: " + tag);
                }
                case  LAYOUT_STORELISTITEM: {
                    if("layout/store_list_item_0".equals(tag)) {
                        return new StoreListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_STORELISTSEPARATOR: {
                    if("layout/store_list_separator_0".equals(tag)) {
                        return new StoreListSeparatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for store_list_separator is invalid. Received: " + tag);
                }
                case  LAYOUT_TEXTCAPTIONCOMPONENT: {
                    if("layout/text_caption_component_0".equals(tag)) {
                        return new TextCaptionComponentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_caption_component is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the lookup gave 0, since each of the eight cases either returns or
        // throws.
        return null;
    }

    /**
     * Returns null for a null or empty array. For a known layout it checks only the first view's
     * tag, throwing if it is null, and otherwise still returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag and an unknown tag both give 0, which is the same "not found" value that the
        // layout table uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for ids outside 0 to 10.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds one dependency mapper, the base adapters one, sized to match.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Binding variable ids: 0 is "_all", and 1 to 10 are the variable names in alphabetical order.
     */
    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(11);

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
        }
    }

    /**
     * The reverse of the tag checks in getDataBinder: each tag string maps to the same eight
     * R.layout ids as INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/call_to_action_component_0", R.layout.call_to_action_component);
            sKeys.put("layout/card_component_0", R.layout.card_component);
            sKeys.put("layout/divider_component_0", R.layout.divider_component);
            sKeys.put("layout/opening_hours_header_0", R.layout.opening_hours_header);
            sKeys.put("layout/store_list_empty_0", R.layout.store_list_empty);
            sKeys.put("layout/store_list_item_0", R.layout.store_list_item);
            sKeys.put("layout/store_list_separator_0", R.layout.store_list_separator);
            sKeys.put("layout/text_caption_component_0", R.layout.text_caption_component);
        }
    }
}
