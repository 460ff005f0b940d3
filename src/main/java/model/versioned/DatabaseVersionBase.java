/*
 * Holds a database version number that Jackson writes under the JSON key databaseVersion;
 * subclasses pass the value through the constructor.
 */
package model.versioned;

import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class DatabaseVersionBase {

    @JsonProperty("databaseVersion")
    private final int databaseVersion;

    public DatabaseVersionBase(int databaseVersion) {
        this.databaseVersion = databaseVersion;
    }
}
