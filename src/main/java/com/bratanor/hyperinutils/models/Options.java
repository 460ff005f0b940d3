/*
 * Options object for Gson JSON binding that holds feature switches, an age limit, a date-of-birth
 * format string, a calling code and two URLs. Except for countryCode, each field takes its value
 * from the JSON key with the same name as the field. So renaming a field changes which key it
 * reads, while renaming a getter does not. A key absent from the JSON leaves the Java default:
 * false, 0 or null.
 */
package com.bratanor.hyperinutils.models;

import com.google.gson.annotations.SerializedName;

public class Options {

    /**
     * Like the other flags, false unless the JSON sets it to true.
     */
    private boolean benefitsEnabled;
    /**
     * Stays 0 when the JSON has no ageLimit key.
     */
    private int ageLimit;
    private boolean couponsEnabled;
    /**
     * Kept as the raw string given, with no parsing or checking in this class.
     */
    private String dateOfBirthFormatter;

    /**
     * Read from the JSON key callingCode, not countryCode, so this field can be renamed without
     * changing the JSON it reads.
     */
    @SerializedName("callingCode")
    private String countryCode;

    private boolean mobileIntranetFeaturesEnabled;
    private boolean mobileIntranetNewsEnabled;
    private boolean communityFeaturesEnabled;
    private boolean communityProfileDeleteEnabled;
    private boolean optionalPostalCodeEnabled;
    /**
     * The field name is the JSON key, while the getter below exposes it as
     * isIndoorPositioningEnabled; renaming the field would stop the key from being read.
     */
    private boolean indoorAtlasEnabled;
    private String privacyPolicyUrl;
    private String exceptionalOpeningHoursUrl;

    /**
     * Gives 0 when the limit was absent from the JSON.
     */
    public int getAgeLimit() {
        return ageLimit;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDateOfBirthFormatter() {
        return dateOfBirthFormatter;
    }

    public String getExceptionalOpeningHoursUrl() {
        return exceptionalOpeningHoursUrl;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public boolean isBenefitsEnabled() {
        return benefitsEnabled;
    }

    public boolean isCommunityFeaturesEnabled() {
        return communityFeaturesEnabled;
    }

    public boolean isCommunityProfileDeleteEnabled() {
        return communityProfileDeleteEnabled;
    }

    public boolean isCouponsEnabled() {
        return couponsEnabled;
    }

    /**
     * Returns the indoorAtlasEnabled field under a different name; the matching setter keeps the
     * field's name.
     */
    public boolean isIndoorPositioningEnabled() {
        return indoorAtlasEnabled;
    }

    public boolean isMobileIntranetFeaturesEnabled() {
        return mobileIntranetFeaturesEnabled;
    }

    public boolean isMobileIntranetNewsEnabled() {
        return mobileIntranetNewsEnabled;
    }

    public boolean isOptionalPostalCodeEnabled() {
        return optionalPostalCodeEnabled;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public void setBenefitsEnabled(boolean benefitsEnabled) {
        this.benefitsEnabled = benefitsEnabled;
    }

    public void setCommunityFeaturesEnabled(boolean communityFeaturesEnabled) {
        this.communityFeaturesEnabled = communityFeaturesEnabled;
    }

    public void setCommunityProfileDeleteEnabled(boolean communityProfileDeleteEnabled) {
        this.communityProfileDeleteEnabled = communityProfileDeleteEnabled;
    }

    /**
     * Sets the value that Gson fills from the callingCode key.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCouponsEnabled(boolean couponsEnabled) {
        this.couponsEnabled = couponsEnabled;
    }

    public void setDateOfBirthFormatter(String dateOfBirthFormatter) {
        this.dateOfBirthFormatter = dateOfBirthFormatter;
    }

    public void setExceptionalOpeningHoursUrl(String exceptionalOpeningHoursUrl) {
        this.exceptionalOpeningHoursUrl = exceptionalOpeningHoursUrl;
    }

    /**
     * Setter for the flag that isIndoorPositioningEnabled reads.
     */
    public void setIndoorAtlasEnabled(boolean indoorAtlasEnabled) {
        this.indoorAtlasEnabled = indoorAtlasEnabled;
    }

    public void setMobileIntranetFeaturesEnabled(boolean mobileIntranetFeaturesEnabled) {
        this.mobileIntranetFeaturesEnabled = mobileIntranetFeaturesEnabled;
    }

    public void setMobileIntranetNewsEnabled(boolean mobileIntranetNewsEnabled) {
        this.mobileIntranetNewsEnabled = mobileIntranetNewsEnabled;
    }

    public void setOptionalPostalCodeEnabled(boolean optionalPostalCodeEnabled) {
        this.optionalPostalCodeEnabled = optionalPostalCodeEnabled;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }
}
