package com.bratanor.hyperinutils.holder

/**
 * Marks the view holder of a header row: it gets no item click listener.
 */
interface HeaderHolder
