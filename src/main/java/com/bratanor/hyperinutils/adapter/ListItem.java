package com.bratanor.hyperinutils.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of BratanorAdapter, which uses the row's type to group, filter and recycle views.
 */
public interface ListItem<T> {

    T getItem();

    RowType getViewType();

    View getView(LayoutInflater inflater, View reuse, ViewGroup parent);

    enum RowType {
        /**
         * The order of the constants is the view type ordinal, so reordering them changes the view
         * types.
         */
        HEADER,
        ITEM,
        SEPARATOR
    }
}
