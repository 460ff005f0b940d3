package com.bravirex.android.model;

import com.bravirex.android.common.ProfileConfig;
import com.bravirex.android.common.ProfileManager;

/**
 * The profile as it is saved and as the server sends it: {"profile": {...}}.
 */
public class ProfileContainer {

    public Profile profile;

    public ProfileContainer(ProfileConfig config) {
        profile = new Profile();
        profile.id = config.getCanonicalProfileId();
    }

    @Override
    public String toString() {
        // Serializes the wrapper itself, so the text has the {"profile": ...} shape.
        return ProfileManager.GSON.toJson(this);
    }
}
