/*
 * Builds a display label for a store's floors. It gives the primary floor's description, prefixed
 * with its tower name when the floor has one, then the secondary floor's description after a
 * comma.
 */
package com.bratanor.hyperinutils.helpers;

import androidx.annotation.NonNull;

import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.OfficeTower;
import com.bratanor.hyperinutils.models.Store;

public class FloorNameHelper {
    @NonNull
    public static String getStoreFloorString(Store store) {
        String text = "";
        Floor floor = store.getFloor();
        Floor secondaryFloor = store.getSecondaryFloor();
        if (floor != null){
            OfficeTower ot = floor.getOfficeTower();
            if (ot != null)
                text += ot.getName() + ": " + floor.getDescription();
            else
                text += floor.getDescription();
        }
        // The secondary floor gets no tower prefix. For example, tower North with floors Level 3
        // and Level 4 gives "North: Level 3, Level 4". With no primary floor, the label starts
        // with a comma.
        if (secondaryFloor != null){
            text += ", " + secondaryFloor.getDescription();
        }
        return text;
    }
}
