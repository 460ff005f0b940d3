/*
 * Single-method contract through which an activity is told which page position is now selected.
 */
package com.bratanor.hyperinutils.interfaces;

public interface PageIndicatorActivity {

    void changeSelection(int position);
}
