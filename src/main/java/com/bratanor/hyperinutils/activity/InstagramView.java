package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.WebFragment;

/**
 * The centre's Instagram page (R.string.instagram_page_url) in the in-app web view.
 */
public class InstagramView extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            showWebFragment(new WebFragment.Builder()
                    .url(getString(R.string.instagram_page_url))
                    .title(getString(R.string.menu_instagram))
                    .build());
        }
    }
}
