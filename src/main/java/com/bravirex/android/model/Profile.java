package com.bravirex.android.model;

import com.bravirex.android.common.ProfileConfig;
import com.bravirex.android.common.ProfileManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile: sessions of events, attributes and services.
 */
public class Profile {

    public String id;
    public List<Session> sessions = new ArrayList<>();
    public List<Attribute> attributes = new ArrayList<>();
    public List<Service> services = new ArrayList<>();

    public Attribute getAttribute(String collectApp, String section) {
        for (Attribute attribute : attributes) {
            // A null collectApp or section argument throws, while attributes with null fields
            // simply don't match.
            if (collectApp.equals(attribute.collectApp) && section.equals(attribute.section)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Sets the attribute under this app's collect app and section.
     */
    public void setAttribute(String name, String value) {
        // Reads the shared ProfileManager instance, so this only works once that instance and its
        // config are set.
        ProfileConfig config = ProfileManager.instance.profileConfig;
        Attribute attribute = getAttribute(config.getCollectApp(), config.getSection());
        if (attribute == null) {
            attribute = new Attribute();
            attribute.collectApp = config.getCollectApp();
            attribute.section = config.getSection();
            attributes.add(attribute);
        }
        // An existing value under the same name is replaced.
        attribute.data.put(name, value);
    }
}
