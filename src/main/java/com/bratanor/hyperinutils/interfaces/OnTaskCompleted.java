package com.bratanor.hyperinutils.interfaces;

/**
 * The callback carries no result or error.
 */
public interface OnTaskCompleted {

    void onTaskCompleted();
}
