/*
 * Spinner listener that makes the environment matching the picked name the activity's selection
 * and redisplays its values.
 */
package com.bratanor.hyperinutils.testing

import android.view.View
import android.widget.AdapterView

class TestingEnvironmentSetupActivityOnItemSelectedListener(private val activity: TestingEnvironmentSetupActivity) : AdapterView.OnItemSelectedListener {
    // Keeps the current selection when no environment has the chosen name.
    override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
        // If several environments share the picked name, the first one in list order wins.
        activity.selectedEnvironment = activity.environments.firstOrNull { it.name == parent?.getItemAtPosition(position) as String } ?: activity.selectedEnvironment
        activity.showSelectedEnvironment()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // nothing
    }
}
