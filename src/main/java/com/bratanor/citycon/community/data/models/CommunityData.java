/*
 * Model filled from XML by the Simple framework; the non-strict root skips unknown elements, and
 * parkingBenefitEnds stays null when its optional element is absent and is otherwise kept as
 * unparsed text.
 */
package com.bratanor.citycon.community.data.models;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class CommunityData implements Serializable {

    @Element(required = false)
    private String parkingBenefitEnds;

    public String getParkingBenefitEnds() {
        return parkingBenefitEnds;
    }

    public void setParkingBenefitEnds(String parkingBenefitEnds) {
        this.parkingBenefitEnds = parkingBenefitEnds;
    }
}
