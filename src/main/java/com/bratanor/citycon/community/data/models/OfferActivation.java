/*
 * Model for an offerActivation XML element read by the Simple framework; unknown elements are
 * skipped, and since both elements are optional a missing activatedSeconds stays 0 and a missing
 * activatedUntil stays null, the latter kept as unparsed text.
 */
package com.bratanor.citycon.community.data.models;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "offerActivation", strict = false)
public class OfferActivation {

    @Element(required = false)
    private long activatedSeconds;
    @Element(required = false)
    private String activatedUntil;

    public long getActivatedSeconds() {
        return activatedSeconds;
    }

    public String getActivatedUntil() {
        return activatedUntil;
    }

    public void setActivatedSeconds(long activatedSeconds) {
        this.activatedSeconds = activatedSeconds;
    }

    public void setActivatedUntil(String activatedUntil) {
        this.activatedUntil = activatedUntil;
    }
}
