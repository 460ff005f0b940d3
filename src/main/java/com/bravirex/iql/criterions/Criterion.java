package com.bravirex.iql.criterions;

import com.bravirex.iql.conditions.ICondition;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Tests the member called {@code name} of a node: an object matches when it passes every condition
 * and every child criterion; a list matches when one of its objects does (an empty list only when
 * this criterion tests nothing). A missing member is taken as an empty object, or fails when
 * strict.
 */
public class Criterion {

    public final String name;
    public final boolean strict;
    public final boolean debug;
    public final List<ICondition> conditions = new ArrayList<>();
    public final List<Criterion> children = new ArrayList<>();
    public SimpleOptimizer optimizer;

    public Criterion(String name, boolean strict, boolean debug) {
        this.name = name;
        this.strict = strict;
        this.debug = debug;
    }

    public void addChildren(Criterion child) {
        children.add(child);
    }

    public void addCondition(ICondition condition) {
        conditions.add(condition);
    }

    public void setOptimizer(SimpleOptimizer optimizer) {
        this.optimizer = optimizer;
    }

    public void clearConditions() {
        conditions.clear();
    }

    public boolean exec(JsonObject node) {
        JsonElement member = node.get(name);
        if (member == null || member.isJsonNull()) {
            // A missing member is tested as an empty object at position 0 of 1. It matches only if
            // every condition and child accepts an empty object.
            return !strict && matches(new JsonObject(), 0, 1);
        }
        if (!member.isJsonArray()) {
            // A string, number or boolean member never matches.
            return member.isJsonObject() && matches(member.getAsJsonObject(), 0, 1);
        }
        JsonArray items = member.getAsJsonArray();
        // An empty list, or one with no objects, matches only when nothing in this subtree tests
        // anything.
        boolean found = testsNothing();
        for (int i = 0; i < items.size(); i++) {
            // Non-object items are skipped but still count towards the index and size given to the
            // conditions.
            if (items.get(i).isJsonObject() && matches(items.get(i).getAsJsonObject(), i, items.size())) {
                found = true;
                // Adds 1 per matching item. When optimized, the loop stops at the first match, so
                // each list adds at most 1.
                if (optimizer != null) {
                    optimizer.setCount(optimizer.getCount() + 1);
                    if (optimizer.optimized) break;
                }
            }
        }
        return found;
    }

    public boolean matches(JsonObject item, int index, int size) {
        for (ICondition condition : conditions) {
            // Must come before exec, because InLastCondition reads the position there.
            condition.setPosition(index, size);
            if (!condition.exec(item)) return false;
        }
        for (Criterion child : children) {
            if (!child.exec(item)) return false;
        }
        return true;
    }

    /**
     * True only when no condition exists anywhere below, children included.
     */
    public boolean testsNothing() {
        for (Criterion child : children) {
            if (!child.testsNothing()) return false;
        }
        return conditions.isEmpty();
    }
}
