package com.bratanor.hyperinutils.models;

import com.bratanor.hyperinutils.interfaces.GenericFloor;

/**
 * A floor of one of the centre's office towers, from the "officeTowerFloors" list of the centre
 * data.
 */
public class OfficeTowerFloor implements GenericFloor {

    private String id;

    private String description;

    /**
     * Kept as the text it arrives as; getOrderInt parses it.
     */
    private String order;

    private String officeTowerId;

    public OfficeTowerFloor() {
    }

    public String getId() {
        return id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public String getOrder() {
        return order;
    }

    @Override
    public int getOrderInt() {
        // Throws NumberFormatException when the order is null or not a whole number. "3" gives 3
        // and "-1" gives -1.
        return Integer.parseInt(order);
    }

    public String getOfficeTowerId() {
        return officeTowerId;
    }

    @Override
    public String toString() {
        return description;
    }

    /**
     * Looks up the tower a floor belongs to.
     */
    public interface officeTowerHelper {
        /**
         * Resolves an officeTowerId to its tower.
         */
        OfficeTower getOfficeTowerById(String officeTower);
    }
}
