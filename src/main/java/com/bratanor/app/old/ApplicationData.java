package com.bratanor.app.old;

import com.bratanor.app.old.db.BratanorDbHelper;

/**
 * Application-wide data: the database helper that App sets before MobileImageDao is loaded.
 */
public class ApplicationData {

    /**
     * Null until App.onCreate sets it, so it is read only after that.
     */
    public static BratanorDbHelper dbHelper;
}
