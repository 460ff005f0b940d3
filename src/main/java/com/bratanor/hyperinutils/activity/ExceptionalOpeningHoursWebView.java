package com.bratanor.hyperinutils.activity;

import android.os.Bundle;

import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.fragment.WebFragment;

/**
 * The shopping centre's exceptional opening hours page (exceptionalOpeningHoursUrl).
 */
public class ExceptionalOpeningHoursWebView extends WebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after a restore the fragment manager already holds the web
        // fragment, and replacing it would reload the page.
        if (savedInstanceState == null) {
            showWebFragment(new WebFragment.Builder()
                    .url(getShoppingCenter().getExceptionalOpeningHoursUrl())
                    .title(getString(R.string.sc_exceptional_opening_hours_header))
                    .build());
        }
    }
}
