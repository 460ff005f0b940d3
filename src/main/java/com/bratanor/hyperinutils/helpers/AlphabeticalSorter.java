package com.bratanor.hyperinutils.helpers;

import android.content.Context;

import com.bratanor.hyperinutils.interfaces.LocalizedSorter;
import com.bratanor.hyperinutils.interfaces.Sortable;

/**
 * Orders names alphabetically by the collator of the language in use; names that start with a
 * letter are keyed by that letter, all others share the "#" key.
 */
public class AlphabeticalSorter extends LocalizedSorter {

    public AlphabeticalSorter(Context context) {
        super(context);
    }

    @Override
    public int customCompare(String s1, String s2) {
        return collator.compare(s1, s2);
    }

    @Override
    public String getKey(Sortable s) {
        String name = getSortableName(s);
        // Takes one code point, not one char, so a letter outside the Basic Multilingual Plane is
        // not split. It is upper-cased in the configuration's first locale.
        return isNonAlphabeticalKey(s) ? "#" : name.substring(0, name.offsetByCodePoints(0, 1))
                .toUpperCase(context.getResources().getConfiguration().getLocales().get(0));
    }

    @Override
    public boolean isNonAlphabeticalKey(Sortable s) {
        String name = getSortableName(s);
        // An empty name would break substring in getKey, so it counts as non-alphabetical.
        return name.isEmpty() || !Character.isLetter(name.codePointAt(0));
    }
}
