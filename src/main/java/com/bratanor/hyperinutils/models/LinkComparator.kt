package com.bratanor.hyperinutils.models

class LinkComparator : Comparator<LocalLink> {

    /**
     * Orders by type, then by order within equal types; types 1,1,2 with orders 5,2,0 sort as
     * (1,2),(1,5),(2,0).
     */
    override fun compare(ll1: LocalLink, ll2: LocalLink): Int {
        // sort by type and if type is the same then by order
        var c = ll1.type.compareTo(ll2.type);
        if (c == 0)
            c = ll1.order.compareTo(ll2.order)

        return c;
    }
}
