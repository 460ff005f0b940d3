/*
 * Filters and orders store lists for display. Both filters wrap Guava's Iterables.filter in new
 * ArrayLists, so the input lists are not changed. The floor filter runs on the output of the
 * field-of-business filter. The sorting helpers follow the context's locale, through either a
 * collator or the localized sorter for the current language.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.google.common.base.Predicate;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.bratanor.hyperinutils.interfaces.GenericFloor;
import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.models.FieldOfBusiness;
import com.bratanor.hyperinutils.models.ShoppingCenter;
import com.bratanor.hyperinutils.models.Store;

import java.text.Collator;
import java.util.Collections;
import java.util.List;

public class StoreHelper {
    /**
     * With exists true, the result keeps stores whose field of business equals the id; with false,
     * it keeps all the others.
     */
    public static List<Store> filterStoreByFieldOfBusiness(List<Store> inStores, final int fieldOfBusinessId, final boolean exists) {
        return com.google.common.collect.Lists.newArrayList(Iterables.filter(inStores, new Predicate<Store>() {
            @Override
            public boolean apply(Store input) {
                boolean hint = input.getFieldOfBusinessId() == fieldOfBusinessId;
                return hint ? exists : !exists;
            }
        }));
    }

    public static List<Store> filterStoreByFieldOfBusinessAndFloor(List<Store> inStores,
                                                                   final FieldOfBusiness fieldOfBusiness,
                                                                   final GenericFloor floor,
                                                                   final ShoppingCenter center) {
        // A null field of business or a null id turns off this stage and yields a plain copy of
        // all stores.
        List<Store> stores = fieldOfBusiness != null && fieldOfBusiness.getId() != null ?
                com.google.common.collect.Lists.newArrayList(Iterables.filter(inStores, new Predicate<Store>() {
                    @Override
                    public boolean apply(Store input) {
                        // A store matches on its primary field of business first; failing that,
                        // any id in its additional list can match.
                        boolean result = input.getFieldOfBusinessId() == fieldOfBusiness.getId();
                        if (result) {
                            return result;
                        }

                        for (Integer id : input.getAdditionalFieldOfBusinessIds()) {
                            if (fieldOfBusiness.getId().intValue() == id.intValue()) {
                                return true;
                            }
                        }
                        return false;
                    }
                })) :
                com.google.common.collect.Lists.newArrayList(inStores);

        // A null floor, or one whose order is -1, skips the floor stage; center is only used
        // inside that stage.
        return floor != null && floor.getOrderInt() != -1 ?
                com.google.common.collect.Lists.newArrayList(Iterables.filter(stores, new Predicate<Store>() {
                    @Override
                    public boolean apply(Store input) {
                        FloorHelper.FloorList floors = center.getFloorHelper().getGenericFloors(input);
                        // Floors are compared by reference, so a store matches only if the helper
                        // returns that same floor object as its primary or secondary floor.
                        return floors.getPrimaryFloor() == floor ||
                                floors.getSecondaryFloor() == floor;
                    }
                })) :
                stores;
    }

    /**
     * Store names must be non-empty, because the first character is read.
     */
    public static List<Store> groupNamesByAlphabet(Context context, List<Store> inStores) {
        Multimap<Character, Store> groupedNames = ArrayListMultimap.create();
        for (Store store : inStores) {
            String name = store.getName();
            char firstChar = name.charAt(0);
            int firstCharCodePoint = Character.codePointAt(name, 0);
            // Names starting with a non-letter or an ideograph share key '0'. Letters are grouped
            // by upper case, so "apple" and "Apple" both go under 'A'.
            if (!Character.isLetter(firstChar) || Character.isIdeographic(firstCharCodePoint)) {
                groupedNames.put('0', store);
            } else {
                groupedNames.put(Character.toUpperCase(firstChar), store);
            }
        }
        List<Store> stores = com.google.common.collect.Lists.newArrayList();
        // The collator uses the app's current locale, and the final sort over the joined groups
        // decides the returned order.
        Collator collator = Collator.getInstance(BratanorLanguageHelper.getLocaleInUse(context));
        for (Character key : groupedNames.keySet()) {
            List<Store> nameGroups = (List<Store>) groupedNames.get(key);
            stores.addAll(nameGroups);
        }
        Collections.sort(stores, new StoreNameComparator(collator));
        return stores;
    }

    /**
     * Delegates to the LocalizedSorter the language helper picks for the context.
     */
    public static List<Store> sortStores(List<Store> originalStores, Context context) {
        LocalizedSorter sorter = BratanorLanguageHelper.getSorter(context);
        return sorter.sort(originalStores);
    }
}
