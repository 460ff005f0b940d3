package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.WebFragment;

/**
 * The centre's Facebook page (R.string.facebook_page_url) in the in-app web view.
 */
public class FacebookView extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on restore, when the fragment manager already holds the restored web fragment
        // and its page.
        if (savedInstanceState == null) {
            showWebFragment(new WebFragment.Builder()
                    .url(getString(R.string.facebook_page_url))
                    .title(getString(R.string.menu_facebook))
                    .build());
        }
    }
}
