package com.bratanor.hyperinutils.interfaces;

/**
 * A floor of the shopping centre or of an office tower.
 */
public interface GenericFloor {

    String getDescription();

    /**
     * The floor's position as a number, used to order floors.
     */
    int getOrderInt();
}
