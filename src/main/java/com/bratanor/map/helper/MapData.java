/*
 * Holds static data for the map: a table from service location type id to its translated name,
 * plus a static MySoftCache instance named storeBitmaps. The table starts empty and is filled only
 * by rePopulateLocalizedServiceLocation. Callers must therefore run it with a Context before
 * reading names, and run it again to pick up strings from a different resource configuration.
 */
package com.bratanor.map.helper;

import android.content.Context;

import com.bratanor.map.R;
import com.bratanor.map.old.MySoftCache;

import java.util.HashMap;
import java.util.Map;

public class MapData {
    /**
     * Keys are decimal strings, not numbers, so a lookup for type id 7 must use "7"; ids outside 5
     * to 24 have no entry, and get returns null for them.
     */
    public static Map<String, String> localizedServiceLocationStrings =
            new HashMap<String, String>();
    public static MySoftCache storeBitmaps = new MySoftCache();

    // Keys are the service location type ids
    public static void rePopulateLocalizedServiceLocation(Context context) {
        // Clearing first means each call rebuilds the whole table from this context's resources,
        // so no name from an earlier call survives.
        localizedServiceLocationStrings.clear();
        // Ids run from 5 to 24 without gaps, with one string resource each, for 20 entries in all.
        localizedServiceLocationStrings.put("5",
                context.getResources().getString(R.string.maps_cmenu_parking));
        localizedServiceLocationStrings.put("6",
                context.getResources().getString(R.string.maps_cmenu_toilet));
        localizedServiceLocationStrings.put("7",
                context.getResources().getString(R.string.maps_cmenu_elevator));
        localizedServiceLocationStrings.put("8",
                context.getResources().getString(R.string.maps_cmenu_atm));
        localizedServiceLocationStrings.put("9",
                context.getResources().getString(R.string.maps_cmenu_escalator));
        localizedServiceLocationStrings.put("10",
                context.getResources().getString(R.string.maps_cmenu_stairs));
        localizedServiceLocationStrings.put("11",
                context.getResources().getString(R.string.maps_cmenu_taxi));
        localizedServiceLocationStrings.put("12",
                context.getResources().getString(R.string.maps_cmenu_Recycling));
        localizedServiceLocationStrings.put("13",
                context.getResources().getString(R.string.maps_cmenu_Train));
        localizedServiceLocationStrings.put("14",
                context.getResources().getString(R.string.maps_cmenu_Metro));
        localizedServiceLocationStrings.put("15",
                context.getResources().getString(R.string.maps_cmenu_Tram));
        localizedServiceLocationStrings.put("16",
                context.getResources().getString(R.string.maps_cmenu_Bus));
        localizedServiceLocationStrings.put("17",
                context.getResources().getString(R.string.maps_cmenu_Stop));
        localizedServiceLocationStrings.put("18",
                context.getResources().getString(R.string.maps_cmenu_Nurseryroom));
        localizedServiceLocationStrings.put("19",
                context.getResources().getString(R.string.maps_cmenu_info_service));
        localizedServiceLocationStrings.put("20",
                context.getResources().getString(R.string.maps_cmenu_info_desk));
        localizedServiceLocationStrings.put("21",
                context.getResources().getString(R.string.maps_cmenu_info_static));
        localizedServiceLocationStrings.put("22",
                context.getResources().getString(R.string.maps_cmenu_accessible_wc));
        localizedServiceLocationStrings.put("23",
                context.getResources().getString(R.string.maps_cmenu_bottle_recycling));
        // This is the last and highest id; a new type needs its own put here to get a name.
        localizedServiceLocationStrings.put(
                "24",
                context.getResources().getString(R.string.maps_cmenu_playground));
    }
}
