package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.ImageLoader;
import com.google.common.collect.Lists;
import com.bratanor.bratanor_network.api.ImageLoaderProvider;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.BratanorAdapter;
import com.bratanor.hyperinutils.adapter.ListItem;

import java.util.List;

/**
 * A fragment holding one ListView of ListItem rows built from mItems by convertToItems. A click on
 * a row with an item goes to the host activity when listenerIsActivity is set.
 */
public abstract class AbstractListFragment<T> extends DefaultBratanorFragment {

    /**
     * Receives the item of a clicked row. Rows whose item is null never reach it.
     */
    public interface OnFragmentInteractionListener<T> {
        void onFragmentInteraction(T item);
    }

    /**
     * Converted once per view creation in onViewCreated. Later changes to this list are not shown
     * until then.
     */
    public List<T> mItems = Lists.newArrayList();
    public List<ListItem<T>> mListItems = Lists.newArrayList();
    public BratanorAdapter<T> bratanorAdapter;
    public Typeface mLightTypeface;
    public ImageLoader mImageLoader;
    /**
     * Subclasses that deliver clicks another way clear this in their constructor, before onAttach
     * reads it.
     */
    public boolean listenerIsActivity = true;
    public OnFragmentInteractionListener<T> mListener;
    public ListView listView;

    public abstract List<ListItem<T>> convertToItems(List<T> items);

    public void initResources() {
        // Needs the fragment attached, since requireActivity throws otherwise.
        mLightTypeface = Typeface.createFromAsset(requireActivity().getAssets(), getString(R.string.light_font));
        mImageLoader = ImageLoaderProvider.get(requireActivity());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves mListener null, so row clicks
        // do nothing.
        if (listenerIsActivity && activity instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener<T>) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to its old activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        // The standard list id lets lookups of android.R.id.list find this view.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resources load before convertToItems, which subclasses may build with mLightTypeface.
        initResources();
        mListItems = convertToItems(mItems);
        // Click positions index mListItems, so the adapter must show that list in the same order.
        bratanorAdapter = new BratanorAdapter<>(requireActivity(), 0, mListItems);
        listView.setAdapter(bratanorAdapter);
        listView.setOnItemClickListener((parent, row, position, id) -> onListItemClick(listView, row, position, id));
    }

    public ListView getListView() {
        return listView;
    }

    public void onListItemClick(ListView listView, View view, int position, long id) {
        T item = mListItems.get(position).getItem();
        if (mListener != null && item != null) {
            mListener.onFragmentInteraction(item);
        }
    }

    /** Margins of the list, in dp. */
    public void setMargins(int left, int top, int right, int bottom) {
        // Example: 16 dp at density 2.0 gives 32 px. Fractional pixels are truncated.
        float density = getResources().getDisplayMetrics().density;
        // Call this only once the view has a parent whose layout params support margins; otherwise
        // the cast or the call fails.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        params.setMargins((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
        listView.setLayoutParams(params);
    }
}
