package com.cyrarix.sdk.monitors.sqlite.model;

import java.io.File;

/**
 * Holds no id; DatabaseEntry pairs it with the id that is sent out.
 */
public final class Database {
    public final String name;
    public final File file;

    public Database(String name, File file) {
        this.name = name;
        this.file = file;
    }
}
