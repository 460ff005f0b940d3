/*
 * Holds the parsed data of one shopping center: its floors, office towers and tower floors, fields
 * of business, local links, opening hours and a lunch flag. Most feature flags and URLs are not
 * stored here but read from and written to the current Options, so replacing it with setOptions
 * also replaces every value set through the delegating setters. Field-of-business lookups go
 * through a map built lazily on first use. The link getters sort the held link list in place
 * before filtering it by type, and each floor helper is built fresh from the three floor-related
 * lists.
 */
package com.bratanor.hyperinutils.models;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.bratanor.hyperinutils.helpers.FloorHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ShoppingCenter {
    private List<Floor> floors = new ArrayList<>();
    private List<FieldOfBusiness> fieldsOfBusiness = new ArrayList<>();
    /**
     * Index from id to field of business. It stays null until the first getFieldOfBusinessById
     * call builds it from the list held at that moment, and later setFieldsOfBusiness calls leave
     * an existing map as it is.
     */
    private Map<Integer, FieldOfBusiness> mFobMap;
    /**
     * Starts as a fresh Options so the delegating getters and setters have a target before
     * setOptions is called.
     */
    private Options options = new Options();
    private String openingHours = "";
    private List<LocalLink> localLinks = new ArrayList<>();
    private List<OfficeTowerFloor> officeTowerFloors = new ArrayList<>();
    private List<OfficeTower> officeTowers = new ArrayList<>();
    private boolean lunchEnabled;

    /**
     * Fills the map with put, so if two entries share an id the later one in the list wins. An
     * empty list gives an empty map, and every lookup then returns null.
     */
    private void initFobMap() {
        mFobMap = Maps.newHashMap();
        for (FieldOfBusiness fieldOfBusiness : fieldsOfBusiness) {
            mFobMap.put(fieldOfBusiness.getId(), fieldOfBusiness);
        }
    }

    public String getCountryCode() {
        return options.getCountryCode();
    }

    public String getExceptionalOpeningHoursUrl() {
        return options.getExceptionalOpeningHoursUrl();
    }

    /**
     * Returns null when no field of business has the given id.
     */
    public FieldOfBusiness getFieldOfBusinessById(Integer fieldOfBusinessId) {
        if (mFobMap == null) {
            initFobMap();
        }
        return mFobMap.get(fieldOfBusinessId);
    }

    public List<FieldOfBusiness> getFieldsOfBusiness() {
        return fieldsOfBusiness;
    }

    public FloorHelper getFloorHelper() {
        // Builds a new helper on every call from the current floor, tower-floor and tower lists.
        return new FloorHelper(floors, officeTowerFloors, officeTowers);
    }

    public List<Floor> getFloors() {
        return floors;
    }

    /**
     * Returns an empty list when indoor positioning is off in Options. Otherwise it keeps the
     * floors with integration on, in a new list sorted by Floor's natural order, and leaves the
     * floors list untouched.
     */
    public List<Floor> getIndoorPositioningFloors() {
        final List<Floor> indoorPositioningFloors = Lists.newArrayList();
        for (final Floor floor : floors) {
            if (isIndoorPositioningEnabled() && floor.isIntegrationOn()) {
                indoorPositioningFloors.add(floor);
            }
        }

        Collections.sort(indoorPositioningFloors);
        return indoorPositioningFloors;
    }

    public List<LocalLink> getLocalLinks() {
        return localLinks;
    }

    public List<OfficeTowerFloor> getOfficeTowerFloors() {
        return officeTowerFloors;
    }

    public List<OfficeTower> getOfficeTowers() {
        return officeTowers;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public Options getOptions() {
        return options;
    }

    /**
     * Returns the links that have {@code type} "LINK".
     */
    public List<LocalLink> getOrderedLinks() {
        final List<LocalLink> orderedLinks = Lists.newArrayList();
        // Sorts localLinks itself rather than a copy, so the order seen through getLocalLinks
        // changes too. Each link's type must be non-null for the equals check.
        Collections.sort(localLinks, new LinkComparator());
        for (LocalLink link : localLinks) {
            if (link.getType().equals("LINK")) {
                orderedLinks.add(link);
            }
        }
        return orderedLinks;
    }

    public List<LocalLink> getOrderedLoyaltyLinks() {
        final List<LocalLink> loyaltyLinks = Lists.newArrayList();
        // Uses the same in-place sort as getOrderedLinks. Both LOYALTY and LOCATION_BASED links
        // count, and they are kept in sorted order.
        Collections.sort(localLinks, new LinkComparator());
        for (LocalLink link : localLinks) {
            if (link.getType().equals("LOYALTY") || link.getType().equals("LOCATION_BASED")) {
                loyaltyLinks.add(link);
            }
        }
        return loyaltyLinks;
    }

    public String getPrivacyPolicy() {
        return this.options.getPrivacyPolicyUrl();
    }

    public boolean isBenefitEnabled() {
        return options.isBenefitsEnabled();
    }

    /**
     * Returns true if the Community Features are enabled.
     */
    public boolean isCommunityFeaturesEnabled() {
        return options.isCommunityFeaturesEnabled();
    }

    public boolean isCommunityProfileDeleteEnabled() {
        return options.isCommunityProfileDeleteEnabled();
    }

    public boolean isCouponsEnabled() {
        return options.isCouponsEnabled();
    }

    public boolean isIndoorPositioningEnabled() {
        return options.isIndoorPositioningEnabled();
    }

    public boolean isIntranetFeatureEnabled() {
        return options.isMobileIntranetFeaturesEnabled();
    }

    public boolean isIntranetNewsEnabled() {
        // Needs both the intranet master flag and the news flag; for example, intranet off with
        // news on gives false.
        return isIntranetFeatureEnabled() && options.isMobileIntranetNewsEnabled();
    }

    public boolean isLinkEnabled() {
        // Builds the filtered link list only to test its size, and as a side effect sorts
        // localLinks.
        return getOrderedLinks().size() != 0;
    }

    public boolean isLunchEnabled() {
        return lunchEnabled;
    }

    public void setBenefitEnabled(boolean enabled) {
        options.setBenefitsEnabled(enabled);
    }

    public void setCouponsEnabled(boolean enabled) {
        options.setCouponsEnabled(enabled);
    }

    public void setExceptionalOpeningHoursUrl(String exceptionalOpeningHoursUrl) {
        options.setExceptionalOpeningHoursUrl(exceptionalOpeningHoursUrl);
    }

    public void setFieldsOfBusiness(List<FieldOfBusiness> fieldsOfBusiness) {
        this.fieldsOfBusiness = fieldsOfBusiness;
    }

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    public void setLocalLinks(List<LocalLink> localLinks) {
        this.localLinks = localLinks;
    }

    public void setLunchEnabled(boolean lunchEnabled) {
        this.lunchEnabled = lunchEnabled;
    }

    public void setOfficeTowerFloors(List<OfficeTowerFloor> officeTowerFloors) {
        this.officeTowerFloors = officeTowerFloors;
    }

    public void setOfficeTowers(List<OfficeTower> officeTowers) {
        this.officeTowers = officeTowers;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public void setOptions(Options options) {
        // Replaces the whole Options, so values set earlier through setBenefitEnabled,
        // setCouponsEnabled, setPrivacyPolicy or setExceptionalOpeningHoursUrl stay with the old
        // object.
        this.options = options;
    }

    public void setPrivacyPolicy(String privacyPolicyUrl) {
        this.options.setPrivacyPolicyUrl(privacyPolicyUrl);
    }
}
