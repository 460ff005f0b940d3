package com.bratanor.hyperinutils.interfaces;

import android.os.Bundle;

/**
 * Implemented by the launcher activity: it runs the launch flow (permissions, environment and
 * language selection) before its own setup.
 */
public interface LauncherBratanorActivity {

    /**
     * The activity's own setup goes here rather than in onCreate.
     */
    void onCreateAfterLaunchSetup(Bundle savedInstanceState);
}
