package com.bratanor.hyperinutils.interfaces;

/**
 * Marker only. Its subinterfaces split headers into static and dynamic ones.
 */
public interface RecyclerHeaderItem extends RecyclerItem {
}
