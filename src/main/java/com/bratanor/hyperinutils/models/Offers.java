/*
 * Holder for a list of offers that starts empty; set replaces the list reference, and get returns
 * that same list.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;

import java.util.List;

public class Offers {

    private List<Offer> offers = Lists.newArrayList();

    public List<Offer> get() {
        return offers;
    }

    public void set(List<Offer> offers) {
        this.offers = offers;
    }
}
