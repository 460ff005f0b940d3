/*
 * Orders office tower floors by the name of their tower and, where names are equal, by floor
 * order. Each tower is looked up through the floor helper on every comparison.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.OfficeTower;
import com.bratanor.hyperinutils.models.OfficeTowerFloor;

import java.util.Comparator;

public final class OfficeTowerFloorComparator implements Comparator {

    public OfficeTowerFloorComparator(FloorHelper floorHelper) {
        this.floorHelper = floorHelper;
    }

    @Override
    public final int compare(Object first, Object second) {
        FloorHelper floorHelper = this.floorHelper;
        OfficeTowerFloor firstFloor = (OfficeTowerFloor) first;
        OfficeTowerFloor secondFloor = (OfficeTowerFloor) second;
        // Each floor's tower id must resolve to a tower, because getName is called on both lookup
        // results.
        OfficeTower firstTower = floorHelper.getOfficeTowerById(firstFloor.getOfficeTowerId());
        OfficeTower secondTower = floorHelper.getOfficeTowerById(secondFloor.getOfficeTowerId());
        int result = firstTower.getName().compareTo(secondTower.getName());
        if (result == 0) {
            // Floors of towers that share a name, including floors of the same tower, fall back to
            // their order values.
            result = firstFloor.getOrder().compareTo(secondFloor.getOrder());
        }
        return result;

    }

    public final FloorHelper floorHelper;
}
