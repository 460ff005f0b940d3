package app.collections;

import java.util.ArrayList;
import java.util.HashMap;

public final class MapListFactory {

    /**
     * Stores {@code elementsList} in {@code prioritiesMap} under {@code _id} and starts a new list
     * holding {@code value}.
     *
     * @param elementsListMaxSize initial capacity of the new list.
     * @return the new list.
     */
    public static ArrayList putAndCreateList(
            int _id,
            HashMap prioritiesMap,
            ArrayList elementsList,
            int elementsListMaxSize,
            String value)
    {
        // Any list already stored under the same id is replaced, and the map keeps the caller's
        // list itself, so later changes to it show in the map.
        prioritiesMap.put(_id, elementsList);

        ArrayList newList = new ArrayList(elementsListMaxSize);
        newList.add(value);

        return newList;
    }
}
