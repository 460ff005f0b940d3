package com.bratanor.hyperinutils.helpers;

/**
 * The fields of a date pattern: value is the pattern letter in lower case, name the string
 * resource holding the letter shown for the field in date hints.
 */
public enum DateParts {
    Day("d", "date_part_day"),
    Month("m", "date_part_month"),
    Year("y", "date_part_year");

    private final String value;
    private final String name;

    DateParts(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * The string resource name, unlike Enum.name(): date_part_day for Day, not "Day".
     */
    public String getName() {
        return name;
    }
}
