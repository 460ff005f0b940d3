package com.bratanor.hyperinutils.interfaces;

import android.content.Context;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts names in the order of the language in use and groups them under section keys.
 */
public abstract class LocalizedSorter {

    public final Context context;
    public final Collator collator;

    public LocalizedSorter(Context context) {
        this.context = context;
        // The app applies the language in use to its resources, so this is the collator of that
        // language.
        this.collator = Collator.getInstance(context.getResources().getConfiguration().getLocales().get(0));
    }

    /**
     * Returns a negative, zero or positive number as s1 sorts before, with or after s2, as a
     * Comparator does.
     */
    public abstract int customCompare(String s1, String s2);

    /**
     * The section key of an item, e.g. its first letter.
     */
    public abstract String getKey(Sortable s);

    public abstract boolean isNonAlphabeticalKey(Sortable s);

    public String getSortableName(Sortable s) {
        // Surrounding spaces play no part in the order. A null name throws.
        return s.getName().trim();
    }

    /**
     * A sorted copy; the given list is left as it is.
     */
    public <T extends Sortable> List<T> sort(List<T> items) {
        List<T> result = new ArrayList<>(items);
        // Collections.sort is stable, so items with equal names keep their input order.
        Collections.sort(result, (a, b) -> customCompare(getSortableName(a), getSortableName(b)));
        return result;
    }

    /**
     * The sorted items, each run of items with the same key headed by its SeparatorKey.
     */
    public List<Object> sortAndAddKeys(List<? extends Sortable> items) {
        List<Object> result = new ArrayList<>();
        String lastKey = null;
        // Keys are compared only with the previous one. For example, keys A, A, B give [A, a1, a2,
        // B, b1], and an empty list gives an empty result.
        for (Sortable item : sort(items)) {
            String key = getKey(item);
            // lastKey starts null, so the first item always opens a section. getKey must not
            // return null.
            if (!key.equals(lastKey)) {
                result.add(new SeparatorKey(key));
                lastKey = key;
            }
            result.add(item);
        }
        return result;
    }

    public static class SeparatorKey {
        public final String key;

        public SeparatorKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }
}
