package com.bravirex.android;

import com.bravirex.android.model.Attribute;

/**
 * Receives the profile attribute of one collect app and section, on the analytics thread; null
 * when there is none.
 */
public interface GetAttributeListener {

    /**
     * Runs on the analytics thread, so any UI work must be posted back.
     */
    void getAttribute(Attribute attribute);
}
