/*
 * Shows a list of floors and reports the one the user taps. create puts the floors into the
 * fragment arguments and keeps the listener in a field. initFromArgs reads the floors back,
 * initResources finds the views, and onViewCreated builds one FloorListItem per floor for the
 * adapter and wires the clicks. Tapping a floor passes it to startNavigatingOnFloor and then
 * removes this fragment; the close button only removes it.
 */
package com.bratanor.map.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.common.collect.Lists;
import com.bratanor.hyperinutils.adapter.BratanorAdapter;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.data.Fonts;
import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;
import com.bratanor.hyperinutils.helpers.NavigationDialogListener;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.map.R;
import com.bratanor.map.adapter.FloorListItem;
import com.percolate.caffeine.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorSelectFragment extends DefaultBratanorFragment {

    public TextView titleView;
    public ImageView closeButton;
    public ListView floorList;
    public int backgroundColor;
    public NavigationDialogListener navigationListener;
    public BratanorAdapter<Floor> adapter;
    /**
     * Starts as an empty list so the row loop in onViewCreated has something to iterate if
     * initFromArgs never replaced it.
     */
    public List<Floor> floors = Lists.newArrayList();

    public static FloorSelectFragment create(final List<Floor> floors,
                                             final NavigationDialogListener listener) {
        FloorSelectFragment fragment = new FloorSelectFragment();
        Bundle args = new Bundle();
        // The bundle only accepts an ArrayList of Parcelable items, so the caller's list is copied
        // into one; later changes to the caller's list do not reach the fragment.
        ArrayList<Floor> parcelFloors = new ArrayList<>(floors);
        args.putParcelableArrayList("items_args", parcelFloors);
        fragment.setArguments(args);
        // The listener lives only in this field, not in the arguments, so a fragment the system
        // re-creates starts with it null; the item click handler then falls back to the host
        // activity.
        fragment.navigationListener = listener;

        return fragment;
    }

    @Override
    public void initFromArgs(final Bundle args) {
        super.initFromArgs(args);
        this.floors = args.getParcelableArrayList("items_args");
    }

    @Override
    public void initResources(View view) {
        titleView = (TextView) ViewUtils.findViewById(view, R.id.title);
        closeButton = (ImageView) ViewUtils.findViewById(view, R.id.close);
        floorList = (ListView) ViewUtils.findViewById(view, R.id.floor_container);
        backgroundColor = getResources().getColor(R.color.floor_select_list_item_background);
    }

    @Override
    public void initialize() {
        super.initialize();
        logEventName = "PositioningChooseLevelView";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.navigation_floor_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fonts fonts = Fonts.fonts(getActivity());
        Typeface regular = fonts.getRegular();
        Typeface light = fonts.getLight();
        titleView.setTypeface(regular);
        List<ListItem<Floor>> list = Lists.newArrayList();
        for (Floor floor : floors) {
            list.add(new FloorListItem(floor, light, backgroundColor));
        }
        adapter = new BratanorAdapter<>(getActivity(), R.id.text, list);
        // A null divider removes the lines between rows.
        floorList.setDivider(null);
        floorList.setAdapter(adapter);
        floorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row was built as a FloorListItem, so calling getItem on the row returns the
                // Floor shown at that position.
                ListItem<Floor> item = adapter.getItem(position);
                if (navigationListener == null && getActivity() instanceof NavigationDialogListener) {
                    navigationListener = (NavigationDialogListener) getActivity();
                }
                if (navigationListener != null) {
                    navigationListener.startNavigatingOnFloor(item.getItem());
                }
                // Removal happens whether or not a listener was found, so the list closes even
                // when nothing receives the chosen floor.
                getFragmentManager().beginTransaction().remove(FloorSelectFragment.this).commit();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().remove(FloorSelectFragment.this).commit();
            }
        });
    }
}
