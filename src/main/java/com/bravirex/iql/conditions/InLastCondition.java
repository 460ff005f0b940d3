package com.bravirex.iql.conditions;

import com.google.gson.JsonObject;

/**
 * Matches the nodes among the last {@code from} of their list, leaving out the last {@code to}:
 * (3, 0) takes the last three, (5, 2) the fifth to the third from the end.
 */
public class InLastCondition implements ICondition {

    public final int from;
    public final int to;
    public int age;

    public InLastCondition(int from, int to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public void setPosition(int index, int size) {
        // Counts from the end: the last node has age 0. In a list of 5, index 1 has age 3, so (4,
        // 2) matches it.
        age = size - 1 - index;
    }

    @Override
    public boolean exec(JsonObject node) {
        return age >= to && age < from;
    }
}
