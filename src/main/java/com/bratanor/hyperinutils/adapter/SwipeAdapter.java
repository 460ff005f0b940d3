/*
 * Pager adapter over a fixed list of fragments, copied from either varargs or a collection. The
 * first setPrimaryItem call can be redirected to firstIndex when setFirstIndex has given an index
 * in range. That makes this fragment the first primary one. Later calls pass through unchanged.
 */
package com.bratanor.hyperinutils.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class SwipeAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    public boolean isFirstPrimary = true;
    /**
     * -1 means no redirect; it must be set before the pager's first setPrimaryItem call.
     */
    public int firstIndex = -1;
    
    public SwipeAdapter(FragmentManager fm, Fragment... fragments) {
        super(fm);
        this.fragments = Lists.newArrayList(fragments);
    }

    public SwipeAdapter(FragmentManager fm, Collection<Fragment> fragments) {
        super(fm);
        this.fragments = Lists.newArrayList(fragments);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }
    
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (isFirstPrimary){
            isFirstPrimary = false;
            // With three fragments and firstIndex 2, the first call marks fragment 2 primary
            // whatever position was passed. firstIndex 5 is ignored and the call uses its own
            // position. The flag is cleared either way.
            if (firstIndex >= 0 && firstIndex < getCount()) {
                super.setPrimaryItem(container, firstIndex, getItem(firstIndex));
                return;
            }
        }
        
        super.setPrimaryItem(container, position, object);
    }
}
