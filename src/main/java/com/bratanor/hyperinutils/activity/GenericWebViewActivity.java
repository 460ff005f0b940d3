package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.fragment.WebFragment;

/**
 * Opens the page of the "url" extra: links, the newsletter, privacy policy and deep links. The
 * "title" extra names the page, "menuHidden" hides the back/forward controls.
 */
public class GenericWebViewActivity extends WebActivity {

    public static final String URL = "url";
    public static final String TITLE = "title";
    public static final String MENU_HIDDEN = "menuHidden";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            WebFragment.Builder builder = new WebFragment.Builder()
                    .url(getIntent().getStringExtra(URL))
                    .title(getIntent().getStringExtra(TITLE));
            if (getIntent().getBooleanExtra(MENU_HIDDEN, false)) {
                builder.hideControls();
            }
            showWebFragment(builder.build());
        }
    }
}
