/*
 * Compares stores by name with the given collator, so the order follows that collator's locale
 * rules rather than raw char values.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.models.Store;

import java.text.Collator;
import java.util.Comparator;

public class StoreNameComparator implements Comparator {
    public final Collator collator;

    public StoreNameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(Object x1, Object x2) {
        Store s1 = (Store)x1;
        Store s2 = (Store)x2;
        return collator.compare(s1.getName(), s2.getName());
    }
}
