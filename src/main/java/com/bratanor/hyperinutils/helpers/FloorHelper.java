/*
 * Looks up floors for stores and lists them for display, working over three lists that the
 * constructor keeps by reference in public fields. Plain building floors and office-tower floors
 * live in separate lists. The getGeneric methods pick one of the two by a boolean flag and return
 * the result as GenericFloor. Lookups by id compare case-insensitively and return the first match
 * or null. getOfficeTowerById answers the OfficeTowerFloor.officeTowerHelper interface from the
 * officeTowers list.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.GenericFloor;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.OfficeTower;
import com.bratanor.hyperinutils.models.OfficeTowerFloor;
import com.bratanor.hyperinutils.models.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloorHelper implements OfficeTowerFloor.officeTowerHelper {
    public List<Floor> floors;
    public List<OfficeTowerFloor> officeTowerFloors;
    public List<OfficeTower> officeTowers;

    public FloorHelper(List<Floor> floors, List<OfficeTowerFloor> officeTowerFloors, List<OfficeTower> officeTowers) {
        this.floors = floors;
        this.officeTowerFloors = officeTowerFloors;
        this.officeTowers = officeTowers;
    }

    @Override
    public OfficeTower getOfficeTowerById(String officeTower) {
        for (OfficeTower ot : officeTowers) {
            if (ot.getId().equalsIgnoreCase(officeTower)) {
                return ot;
            }
        }
        return null;
    }

    public Floor getFloorById(String floor) {
        for (Floor f : floors) {
            if (f.getId().equalsIgnoreCase(floor)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Returns the first floor whose getOrderInt equals order; order is not checked for uniqueness.
     */
    public Floor getFloorByOrder(int order) {
        for (Floor f : floors) {
            if (f.getOrderInt() == order) {
                return f;
            }
        }
        return null;
    }

    public GenericFloor getGenericFloorById(String floorId, boolean isOfficeTower) {
        return isOfficeTower ? getOfficeTowerFloorById(floorId) : getFloorById(floorId);
    }

    /**
     * The tower id is used only on the office-tower path, where both the order and the tower must
     * match. For plain floors it is ignored.
     */
    public GenericFloor getGenericFloorByOrder(int order, String officeTower, boolean isOfficeTower) {
        return isOfficeTower ? getOfficeTowerFloorByOrder(order, officeTower) : getFloorByOrder(order);
    }

    /**
     * Plain floors come first in their natural order, followed by office-tower floors ordered by
     * OfficeTowerFloorComparator, which receives this helper. The plain list is copied before
     * sorting, but officeTowerFloors is sorted in place, so the field's order changes after this
     * call.
     */
    public List<GenericFloor> getGenericFloors() {
        ArrayList<GenericFloor> floorList = new ArrayList<>();
        // ADD BASIC SYSTEM FLOORS
        List<Floor> sysList = new ArrayList<>(floors);
        Collections.sort(sysList);
        for (Floor f : sysList) {
            floorList.add(f);
        }
        Collections.sort(officeTowerFloors, new OfficeTowerFloorComparator(this));
        for (OfficeTowerFloor floor : officeTowerFloors) {
            floorList.add(floor);
        }
        return floorList;
    }

    /**
     * Both ids are resolved in the same list, chosen by whether the primary floor has a tower. For
     * example, a store on floor F2 with no secondary floor gets F2 as both primary and secondary.
     * With no primary floor, both fields stay null even if a secondary floor is set.
     */
    public FloorList getGenericFloors(Store item) {
        FloorList list = new FloorList();
        if (item.getFloor() != null) {
            String primaryFloor = item.getFloor().getId();
            String secondaryFloor = item.getSecondaryFloor() != null ? item.getSecondaryFloor().getId() : primaryFloor;
            boolean isOfficeTower = item.getFloor().getOfficeTower() != null;
            GenericFloor primary = getGenericFloorById(primaryFloor, isOfficeTower);
            GenericFloor secondary = getGenericFloorById(secondaryFloor, isOfficeTower);

            list.setPrimaryFloor(primary);
            list.setSecondaryFloor(secondary);
        }
        return list;
    }

    public OfficeTowerFloor getOfficeTowerFloorById(String officeTowerFloorId) {
        for (OfficeTowerFloor officeTowerFloor : officeTowerFloors) {
            if (officeTowerFloor.getId().equalsIgnoreCase(officeTowerFloorId))
                return officeTowerFloor;
        }
        return null;
    }

    /**
     * Both the order and the tower id must match, and the ids are compared case-insensitively.
     */
    public OfficeTowerFloor getOfficeTowerFloorByOrder(int order, String officeTowerId) {
        for (OfficeTowerFloor officeTowerFloor : officeTowerFloors) {
            if (officeTowerFloor.getOrderInt() == order &&
                    officeTowerFloor.getOfficeTowerId().equalsIgnoreCase(officeTowerId))
                return officeTowerFloor;
        }
        return null;
    }


    /**
     * An inner, non-static class, so an instance can only be made through a FloorHelper instance,
     * as getGenericFloors(Store) does.
     */
    public class FloorList{
        public GenericFloor primaryFloor, secondaryFloor;

        public FloorList(GenericFloor primaryFloor, GenericFloor secondaryFloor) {
            this.primaryFloor = primaryFloor;
            this.secondaryFloor = secondaryFloor;
        }

        public FloorList() {
        }

        public GenericFloor getPrimaryFloor() {
            return primaryFloor;
        }

        public GenericFloor getSecondaryFloor() {
            return secondaryFloor;
        }

        public void setPrimaryFloor(GenericFloor primaryFloor) {
            this.primaryFloor = primaryFloor;
        }

        public void setSecondaryFloor(GenericFloor secondaryFloor) {
            this.secondaryFloor = secondaryFloor;
        }
    }
}
