package com.bratanor.hyperinutils.interfaces;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A header whose row is filled from its object each time it is bound.
 */
public interface DynamicRecyclerHeaderItem<T> extends RecyclerHeaderItem {

    T getObject();

    /**
     * The holder arrives as the base ViewHolder type, so an implementation casts it to its own
     * holder.
     */
    void updateHolder(RecyclerView.ViewHolder viewHolder, T object);
}
