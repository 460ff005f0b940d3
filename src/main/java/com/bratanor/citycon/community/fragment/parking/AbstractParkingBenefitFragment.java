package com.bratanor.citycon.community.fragment.parking;

import com.bratanor.hyperinutils.fragment.DefaultBratanorFragment;

/**
 * A page of the parking benefit pager: its title and description come from the server's
 * localizations and are handed in before the page is shown.
 */
public abstract class AbstractParkingBenefitFragment extends DefaultBratanorFragment {

    public String mTitle;
    public String mDescription;

    /**
     * Returns this so title and description chain. A field that is never set stays null.
     */
    public AbstractParkingBenefitFragment title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * Held only in the field, not in the fragment arguments.
     */
    public AbstractParkingBenefitFragment description(String description) {
        mDescription = description;
        return this;
    }
}
