package com.bravirex.android;

/**
 * Settings given in code; each one left null is read from the bravirex_* resources instead.
 */
public class BravirexConfig {

    public String companyId;
    public String apiKey;
    public String bucket;
    public String section;
    public String profileId;
    /**
     * Address of the profile server, e.g. http://127.0.0.1:8080.
     */
    public String host;

    /**
     * Leaves every field null, so all settings are read from the resources.
     */
    public BravirexConfig() {
    }

    /**
     * The host is not set here, so it stays null and comes from its resource.
     */
    public BravirexConfig(String companyId, String apiKey, String bucket, String section, String profileId) {
        this.companyId = companyId;
        this.apiKey = apiKey;
        this.bucket = bucket;
        this.section = section;
        this.profileId = profileId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getBucket() {
        return bucket;
    }

    public String getSection() {
        return section;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getHost() {
        return host;
    }
}
