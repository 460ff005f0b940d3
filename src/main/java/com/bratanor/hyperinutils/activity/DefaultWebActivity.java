package com.bratanor.hyperinutils.activity;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.WebFragment;

/**
 * A screen that hosts one WebFragment in its R.id.web_view container, under the toolbar.
 */
public abstract class DefaultWebActivity extends DefaultBratanorActivity {

    @Override
    public void initSetContentView() {
        setContentView(R.layout.web_view_activity);
    }

    /**
     * Shows the page; the fragment also takes the container's place when the page fails to load.
     */
    public void showWebFragment(WebFragment fragment) {
        // Replace drops any fragment already in the container; commit() throws if called after the
        // state has been saved.
        mFragmentManager.beginTransaction().replace(R.id.web_view, fragment).commit();
    }
}
