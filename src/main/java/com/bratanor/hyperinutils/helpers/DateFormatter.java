package com.bratanor.hyperinutils.helpers;

/**
 * The birth-date formats a shopping centre can ask for: value is the code in the centre's
 * options (dateOfBirthFormatter), name the string resource holding the display pattern.
 */
public enum DateFormatter {
    FullDateFormat("FULL_DATE", "full_date_format"),
    YearFormat("YEAR", "year_format"),
    YearMonthFormat("YEAR_MONTH", "year_month_format");

    private final String value;
    private final String name;

    DateFormatter(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns the string resource name, not the constant name Enum.name() gives: full_date_format
     * for FullDateFormat.
     */
    public String getName() {
        return name;
    }
}
