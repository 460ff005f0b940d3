package com.bratanor.hyperinutils.interfaces;

/**
 * An item that is sorted by its name.
 */
public interface Sortable {

    String getName();
}
