package com.bratanor.hyperinutils.interfaces;

/**
 * Marker for an ordinary row; it declares no methods.
 */
public interface RecyclerNormalItem extends RecyclerItem {
}
