package com.bratanor.hyperinutils.models;

/**
 * A store category of the shopping centre, from the "fieldsOfBusiness" list of the centre data.
 */
public class FieldOfBusiness {

    /**
     * Integer, not int, so the id may be null.
     */
    private Integer id;

    private String description;

    public FieldOfBusiness() {
    }

    public FieldOfBusiness(Integer id, String description) {
        this.id = id;
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        // Returns the description, which is null for an object built with the empty constructor.
        return description;
    }
}
