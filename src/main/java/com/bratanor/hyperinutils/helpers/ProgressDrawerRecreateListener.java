/*
 * Once a recreate finishes, ends the progress indicator and closes the drawers.
 */
package com.bratanor.hyperinutils.helpers;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bratanor.hyperinutils.interfaces.ProgressAware;

import java.util.Map;

public class ProgressDrawerRecreateListener implements BratanorLanguageHelper.RecreateListener {
    public ProgressDrawerRecreateListener(BratanorLanguageHelper.RecreateHandler handler) {
    }

    /**
     * The map must hold a ProgressAware under "progress_aware" and a DrawerLayout under
     * "drawer_layout"; a missing or mistyped entry throws.
     */
    @Override
    public void onRecreateFinished(Map<String, Object> params) {
        ((ProgressAware)params.get("progress_aware")).progressEnded();
        ((DrawerLayout)params.get("drawer_layout")).closeDrawers();
    }
}
