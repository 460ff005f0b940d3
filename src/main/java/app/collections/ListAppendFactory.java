/*
 * Appends a value to one list, stores another list in a map under an id, and returns a new empty
 * list with the given initial capacity.
 */
package app.collections;

import java.util.ArrayList;
import java.util.HashMap;

public final class ListAppendFactory {

    public static ArrayList appendAndPut(
            ArrayList pendingElementsList,
            String pendingValue,
            int _id,
            HashMap prioritiesMap,
            ArrayList maxLengthList,
            int hashMapMaxSize)
    {
        pendingElementsList.add(pendingValue);

        // The int id is boxed to an Integer key, and any list already stored under that id is
        // replaced.
        prioritiesMap.put(_id, maxLengthList);

        return new ArrayList(hashMapMaxSize);
    }

}
