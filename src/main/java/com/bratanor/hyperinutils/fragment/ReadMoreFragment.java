package com.bratanor.hyperinutils.fragment;

/**
 * The web page behind the community's "read more" links; WebFragment.Builder fills its title and
 * URL.
 */
public class ReadMoreFragment extends WebFragment {
}
