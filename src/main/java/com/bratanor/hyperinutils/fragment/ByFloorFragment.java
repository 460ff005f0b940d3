/*
 * Lists the floors of a shopping center under a leading all-floors row, each with the number of
 * the given stores on it, and reports a chosen floor with its stores to a listener. newInstance
 * fills the store list, floor helper, floor list and both maps, so it is the way to build this
 * fragment. convertToItems places each store on every floor between its primary and secondary
 * floor, filling storesByFloor and storeCountByFloor. onListItemClick later reads storesByFloor to
 * pass on the stores of the clicked row.
 */
package com.bratanor.hyperinutils.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.bratanor.hyperinutils.R;
import com.bratanor.hyperinutils.adapter.CountListItem;
import com.bratanor.hyperinutils.adapter.ListItem;
import com.bratanor.hyperinutils.helpers.FloorHelper;
import com.bratanor.hyperinutils.interfaces.GenericFloor;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;
import com.bratanor.hyperinutils.utils.NestedScrollViewTool;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class ByFloorFragment
        extends AbstractListFragment<GenericFloor> {

    /**
     * Receives the floor picked in the list with its stores; the all-floors row passes each store
     * once.
     */
    public interface FloorSelectListener {

        public void onFloorSelected(GenericFloor floor,List<Store> stores);

    }

    public List<Store> stores;
    public FloorHelper floorHelper;
    public FloorSelectListener floorSelectListener;
    /**
     * Maps each floor to the stores that span it; as a set multimap it keeps a given store once
     * per floor.
     */
    public Multimap<GenericFloor, Store> storesByFloor;
    /**
     * Store count per floor, raised only when storesByFloor takes a new floor and store pair, so
     * it tracks that floor's set size.
     */
    public Map<GenericFloor, Integer> storeCountByFloor;

    public static ByFloorFragment newInstance(List<Store> stores, ShoppingCenter shoppingCenter, FloorSelectListener floorSelectListener) {
        ByFloorFragment fragment = new ByFloorFragment();
        fragment.stores = stores;
        fragment.floorHelper = shoppingCenter.getFloorHelper();
        fragment.mItems = fragment.floorHelper.getGenericFloors();
        fragment.storesByFloor = HashMultimap.create();
        fragment.storeCountByFloor = Maps.newHashMap();
        fragment.floorSelectListener = floorSelectListener;
        return fragment;
    }

    @Override
    public List<ListItem<GenericFloor>> convertToItems(List<GenericFloor> objects) {
        List<ListItem<GenericFloor>> result = Lists.newArrayList();
        for (Store store : stores) {
            FloorHelper.FloorList floorList = floorHelper.getGenericFloors(store);
            // Stores with no primary floor are left out of every count and every list.
            if (floorList.getPrimaryFloor()==null) continue;
            GenericFloor floor1 = floorList.getPrimaryFloor();
            GenericFloor floor2 = floorList.getSecondaryFloor();
            int order1 = floor1.getOrderInt();
            int order2 = floor2.getOrderInt();
            // Orders the two floor numbers so the loop runs upward; for example primary 4 and
            // secondary 2 become 2 and 4, placing the store on floors 2, 3 and 4. Equal numbers
            // give a single floor.
            if (order1 >= order2){
                int tmp = order1;
                order1 = order2;
                order2 = tmp;
            }
            boolean officeTowerPresent = store.getFloor().getOfficeTower() != null;
            for (int i = order1; i <= order2; i++) {
                // Floors are looked up within the store's office tower, or with id "-1" and the
                // flag false when the store has none.
                String id = officeTowerPresent ? store.getFloor().getOfficeTower().getId() : "-1";
                GenericFloor floor = floorHelper.getGenericFloorByOrder(i, id, officeTowerPresent);
                // put returns false when this store is already listed for the floor, so the count
                // is not raised twice for the same pair.
                boolean stored = storesByFloor.put(floor, store);
                if (stored) {
                    if (!storeCountByFloor.containsKey(floor)) {
                        storeCountByFloor.put(floor, 1);
                    } else {
                        int currentCount = storeCountByFloor.get(floor);
                        storeCountByFloor.put(floor, currentCount +1);
                    }
                }
            }
        }

        // Synthetic first row with order "-1" and count 0; onListItemClick recognizes it by that
        // order and lists every store.
        Floor floor = new Floor();
        floor.setDescription(getString(R.string.all_floors));
        floor.setOrder("-1");
        result.add(new CountListItem<>(floor, 0, mLightTypeface, false));

        for (GenericFloor genericFloor : objects) {
            Integer count = storeCountByFloor.get(genericFloor);
            // Floors with no stores get no row.
            if (count == null) continue;

            result.add(new CountListItem<>(genericFloor, count, mLightTypeface, false));
        }

        return result;
    }


    @Override
    public void onAttach(Activity activity) {
        listenerIsActivity=false;
        super.onAttach(activity);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Clicks do nothing when no listener was given.
        if (floorSelectListener==null) return;
        ListItem<GenericFloor> listItem = mListItems.get(position);
        GenericFloor floor = listItem.getItem();
        if (floor!=null){
            if (floor.getOrderInt()==-1) {
                // values() repeats a store once per floor it spans, so the stores are collected
                // into a set to list each one once.
                floorSelectListener.onFloorSelected(floor, Lists.newArrayList(new LinkedHashSet<>(storesByFloor.values())));
            } else {
                // A floor row passes only the stores placed on that floor.
                floorSelectListener.onFloorSelected(floor, Lists.newArrayList(storesByFloor.get(floor)));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setBackgroundColor(getResources().getColor(R.color.store_list_by_floor_background, null));

        NestedScrollViewTool.INSTANCE.getListViewSize(getListView());
    }
}
