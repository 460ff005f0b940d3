package com.bratanor.hyperinutils.old.utilities;

/**
 * A value that fills itself from its stored string form.
 */
public interface ArrayInitialization {

    /**
     * Fills this object in place from value instead of building a new one.
     */
    void initializeFromString(String value);
}
