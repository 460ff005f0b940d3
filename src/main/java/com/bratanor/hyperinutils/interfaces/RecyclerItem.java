package com.bratanor.hyperinutils.interfaces;

/**
 * An item of a RecyclerListAdapter; its kind picks the row type.
 */
public interface RecyclerItem {
}
