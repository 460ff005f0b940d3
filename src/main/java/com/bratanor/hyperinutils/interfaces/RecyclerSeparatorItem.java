package com.bratanor.hyperinutils.interfaces;

/**
 * Marker for a separator row; it declares no methods.
 */
public interface RecyclerSeparatorItem extends RecyclerItem {
}
