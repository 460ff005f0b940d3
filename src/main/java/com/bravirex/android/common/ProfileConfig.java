/*
 * Builds the SDK's runtime settings from a BravirexConfig, the app's resources and
 * SharedPreferences, and derives the hashed profile id that names the storage files and fills the
 * request URL. The constructor first checks network permissions. It then resolves each value in
 * order: an explicit config value wins over a resource, and a resource wins over a stored or
 * built-in default. Company, app key, bucket and section are mandatory and raise
 * IllegalSettingsException when no source provides them. Timing values end up in milliseconds and
 * are read by ProfileManager through the getters.
 */
package com.bravirex.android.common;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bravirex.android.BravirexConfig;

import java.util.HashMap;
import java.util.Map;

public class ProfileConfig {
    /**
     * Keys of the SharedPreferences entries read in the constructor; PHONE_TYPE is instead a key
     * in the default session data.
     */
    public static final String PHONE_TYPE = "phone-type";
    public static final String CONNECTION_FREQUENCY = "connectionFrequency";
    public static final String BACKUP_FREQUENCY = "backUpFrequency";
    public static final String SESSION_TIMEOUT = "sessionTimeout";
    public static final String CONNECTION_TIMEOUT = "connectionTimeout";
    public static final String EVENTS_LIMIT = "eventsLimit";
    public Context context;
    public String company;
    public String bucket;
    public String apiKey;
    public String section;
    /**
     * Device and app details filled by setDefaultSessionData. The field is final, so getParam
     * always hands out this same map, which is cleared and refilled in place.
     */
    public final Map<String, Object> defaultSessionData = new HashMap<>();
    public final PackageManager packageManager;
    public TelephonyManager telephonyManager;
    public String packageName;
    public PackageInfo packageInfo;
    public String host = "https://api.profiles.example";
    public int sendDataTimeout = 60000;
    public String userAgent;
    public int apiLevel;
    /**
     * MD5 of the configured profile id or, without one, of ANDROID_ID; it names the storage files
     * and fills the URL. tempProfileId follows it through merge and setTempProfileID.
     */
    public volatile String canonicalProfileId;
    public volatile String tempProfileId;
    /**
     * Built-in defaults in milliseconds (30 s, 30 min, 1 s, 5 s, 120 s), kept when neither a
     * resource nor a stored value replaces them.
     */
    public int connectionTimeout = 30000;
    public int sessionTimeout = 1800000;
    public int connectionFrequency = 1000;
    public int backUpFrequency = 5000;
    public int getDataTimeout = 120000;
    public boolean sendData = true;
    public boolean getData = true;
    public long eventsLimit = 500;


    public ProfileConfig(Context context, BravirexConfig config) throws IllegalSettingsException {
        this.context = context;
        // A null config becomes a default-constructed BravirexConfig, so each value comes from its
        // getter or, when that returns null, from resources.
        if (config == null)
            config = new BravirexConfig();

        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
        SharedPreferences sharedPreferences = context.getSharedPreferences("BravirexConfig", Context.MODE_PRIVATE);
        boolean pass = true;
        // checkPermission returns 0 (PERMISSION_GRANTED) when the permission is held.
        // ACCESS_NETWORK_STATE is only checked once INTERNET is granted, so at most one warning is
        // logged.
        if (packageManager.checkPermission(Manifest.permission.INTERNET, packageName) != 0) {
            pass = false;

            InnoLog.w("not permission android.permission.INTERNET");
            InnoLog.i("You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                    "<uses-permission android:name=\"android.permission.INTERNET\" />");
        } else if (packageManager.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, packageName) != 0) {
            InnoLog.w("not permission android.permission.ACCESS_NETWORK_STATE");
            InnoLog.i("You can fix this by adding the following to your AndroidManifest.xml file:\n" +
                    " <uses-permission android:name=\"android.permission.ACCESS_NETWORK_STATE\" />");
            pass = false;
        }

        // A missing permission ends construction here, before any setting is read.
        if (!pass)
            throw new IllegalArgumentException();

        try {
            // getIdentifier returns 0 for a missing resource, and getBoolean(0) then throws, so a
            // missing bravirex_debug flag turns debug off.
            InnoLog.setDebug(context.getResources().getBoolean(
                    context.getResources().getIdentifier("bravirex_debug", "bool", context.getPackageName())));
        } catch (Exception ex) {
            InnoLog.setDebug(false);
        }
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            try {
                // When neither the config nor a resource supplies company or key, an
                // IllegalSettingsException is thrown that wraps the cause.
                company = config.getCompanyId() != null ? config.getCompanyId() : context.getResources().getString(
                        context.getResources().getIdentifier("bravirex_company_id", "string", context.getPackageName()));
                apiKey = config.getApiKey() != null ? config.getApiKey() : context.getResources().getString(
                        context.getResources().getIdentifier("bravirex_app_key", "string", context.getPackageName()));
            } catch (Exception e) {
                throw new IllegalSettingsException("Not Init bravirex_company_ID or bravirex_app_key. Add value bravirex_company_ID,bravirex_app_key in bravirex.xml ", e);
            }
            try {
                // Missing bravirex_send_data or bravirex_get_data flags leave both switched on.
                sendData = context.getResources().getBoolean(
                        context.getResources().getIdentifier("bravirex_send_data", "bool", context.getPackageName()));
            } catch (Exception e) {
                sendData = true;
            }
            try {
                getData = context.getResources().getBoolean(
                        context.getResources().getIdentifier("bravirex_get_data", "bool", context.getPackageName()));
            } catch (Exception e) {
                getData = true;
            }
            try {
                // A missing host resource keeps the field's initial value and only logs it.
                host = config.getHost() != null ? config.getHost() : context.getResources().getString(
                        context.getResources().getIdentifier("bravirex_host", "string", context.getPackageName()));
            } catch (Exception e) {
                InnoLog.i("set Default host = " + host);
            }
            try {
                // Bucket and section are mandatory like company and key; here the cause is not
                // attached.
                bucket = config.getBucket() != null ? config.getBucket() : context.getResources().getString(
                        context.getResources().getIdentifier("bravirex_bucket", "string", context.getPackageName()));
            } catch (Exception e) {
                throw new IllegalSettingsException("Not Init bucket. Add value bravirex_bucket in bravirex.xml");
            }
            try {
                section = config.getSection() != null ? config.getSection() : context.getResources().getString(
                        context.getResources().getIdentifier("bravirex_section", "string", context.getPackageName()));
            } catch (Exception e) {
                throw new IllegalSettingsException("Not Init section. Add value bravirex_section in bravirex.xml");
            }
            // When the stored "global" flag is true, all seven timing values come from
            // SharedPreferences, already in milliseconds, and resources are ignored. This is the
            // only place sendDataTimeout and getDataTimeout are loaded.
            if (sharedPreferences.getBoolean("global", false)) {
                sendDataTimeout = sharedPreferences.getInt("sendDataTimeout", 60000);
                getDataTimeout = sharedPreferences.getInt("getDataTimeout", 120000);
                connectionTimeout = sharedPreferences.getInt(CONNECTION_TIMEOUT, 30000);
                sessionTimeout = sharedPreferences.getInt(SESSION_TIMEOUT, 1800000);
                connectionFrequency = sharedPreferences.getInt(CONNECTION_FREQUENCY, 1000);
                backUpFrequency = sharedPreferences.getInt(BACKUP_FREQUENCY, 5000);
                eventsLimit = sharedPreferences.getInt(EVENTS_LIMIT, 500);
            } else {
                try {
                    // Resource values are in seconds and are scaled by 1000; for example,
                    // bravirex_connection_timeout = 30 gives 30000 ms. The fallback is the stored
                    // value, which is already in milliseconds, then the default.
                    connectionTimeout = 1000 * context.getResources().getInteger(
                            context.getResources().getIdentifier("bravirex_connection_timeout", "integer", context.getPackageName()));
                } catch (Exception e) {
                    connectionTimeout = sharedPreferences.getInt(CONNECTION_TIMEOUT, 30000);
                    InnoLog.i("set Default connectionTimeout= " + connectionTimeout);
                }
                try {
                    connectionFrequency = 1000 * context.getResources().getInteger(
                            context.getResources().getIdentifier("bravirex_connection_frequency", "integer", context.getPackageName()));
                } catch (Exception e) {
                    connectionFrequency = sharedPreferences.getInt(CONNECTION_FREQUENCY, 1000);
                    InnoLog.i("set Default connectionFrequency= " + connectionFrequency);
                }
                try {
                    backUpFrequency = 1000 * context.getResources().getInteger(
                            context.getResources().getIdentifier("bravirex_back_up_frequency", "integer", context.getPackageName()));
                } catch (Exception e) {
                    backUpFrequency = sharedPreferences.getInt(BACKUP_FREQUENCY, 5000);
                    InnoLog.i("set Default backUpFrequency= " + backUpFrequency);
                }
                try {
                    sessionTimeout = 1000 * context.getResources().getInteger(
                            context.getResources().getIdentifier("bravirex_session_timeout", "integer", context.getPackageName()));
                } catch (Exception e) {
                    sessionTimeout = sharedPreferences.getInt(SESSION_TIMEOUT, 1800000);
                    InnoLog.i("set Default sessionTimeout = " + sessionTimeout);
                }
                try {
                    // Not scaled, because eventsLimit counts events rather than time.
                    eventsLimit = context.getResources().getInteger(
                            context.getResources().getIdentifier("bravirex_events_limit", "integer", context.getPackageName()));
                } catch (Exception e) {
                    eventsLimit = sharedPreferences.getInt(EVENTS_LIMIT, 500);
                    InnoLog.i("set Default eventsLimit = " + eventsLimit);
                }
            }
            // An explicit profile id is hashed, and both ids start equal.
            canonicalProfileId = config.getProfileId() != null ? InnoHelper.md5(config.getProfileId()) : null;
            tempProfileId = canonicalProfileId;
            if (canonicalProfileId == null) {
                // Without an explicit id, ANDROID_ID is hashed, so the same device gets the same
                // id and file names on every launch.
                canonicalProfileId = InnoHelper.md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                tempProfileId = canonicalProfileId;
            }
            // userAgent holds the app's versionName, taken from a second getPackageInfo call.
            userAgent = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Collects entries 22 to 28. The trailing 22 only rewrites the same two app-version
            // keys, so the map is unchanged by it.
            setDefaultSessionData(new int[]{22, 23, 24, 25, 26, 27, 28, 22});
            apiLevel = Build.VERSION.SDK_INT;
            return;
        } catch (PackageManager.NameNotFoundException e) {
            InnoLog.e("Fail read settings", e);
        }

    }

    /**
     * True only when ACCESS_FINE_LOCATION is granted.
     */
    public boolean checkLoacationPermission() {
        return packageManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, packageName) == 0;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public int getBackUpFrequency() {
        return backUpFrequency;
    }

    public String getBucket() {
        return bucket;
    }

    public String getCanonicalProfileId() {
        return canonicalProfileId;
    }

    /**
     * Fixed label that ProfileManager passes into every new Session.
     */
    public String getCollectApp() {
        return "android";
    }

    public String getCompany() {
        return company;
    }

    public int getConnectionFrequency() {
        return connectionFrequency;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    /**
     * Returns the unformatted template. getHost fills it in the order company, bucket,
     * canonicalProfileId, apiKey, eventsLimit.
     */
    public String getEndPoint() {
        return "/v1/companies/%s/buckets/%s/profiles/%s?app_key=%s&max_return_events=%s";
    }

    public long getEventsLimit() {
        return eventsLimit;
    }

    public int getGetDataTimeout() {
        return getDataTimeout;
    }

    public String getHost() {
        // Example: company "c", bucket "b", key "k" and limit 500 append
        // "/v1/companies/c/buckets/b/profiles/<hashed id>?app_key=k&max_return_events=500" to
        // host. A later setCanonicalProfileId changes the id on the next call.
        return host + String.format("/v1/companies/%s/buckets/%s/profiles/%s?app_key=%s&max_return_events=%s", company, bucket, canonicalProfileId, apiKey, eventsLimit);
    }

    public PackageManager getPackageManager() {
        return packageManager;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the live map rather than a copy, so a later setDefaultSessionData changes what
     * earlier callers hold.
     */
    public Map<String, Object> getParam() {
        return defaultSessionData;
    }

    public String getSection() {
        return section;
    }

    public int getSendDataTimeout() {
        return sendDataTimeout;
    }

    public int getSessionTimeout() {
        return sessionTimeout;
    }


    public String getSettingsHost() {
        // Builds exactly the same URL as getHost.
        return host + String.format("/v1/companies/%s/buckets/%s/profiles/%s?app_key=%s&max_return_events=%s", company, bucket, canonicalProfileId, apiKey, eventsLimit);
    }

    public String getTempProfileId() {
        return tempProfileId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isFirstAutoSync() {
        return false;
    }

    public boolean isGetData() {
        return getData;
    }

    public boolean isSendData() {
        return sendData;
    }

    public void merge() {
        // Brings tempProfileId level with canonicalProfileId after setCanonicalProfileId has moved
        // only the canonical one.
        tempProfileId = canonicalProfileId;
    }

    public void setCanonicalProfileId(String profileId) {
        // Only the canonical id changes; tempProfileId keeps the old hash until merge.
        canonicalProfileId = InnoHelper.md5(profileId);
    }

    public void setConnectionFrequency(int connectionFrequency) {
        this.connectionFrequency = connectionFrequency;
    }

    /**
     * Clears first, so keys not requested in this call disappear. Values not matched by any case
     * add nothing.
     */
    public void setDefaultSessionData(int keys[]) {
        defaultSessionData.clear();
        for (int key : keys) {
            switch (key) {
                case 22: {
                    // app version
                    defaultSessionData.put("app-version-name", packageInfo.versionName);
                    // versionCode is stored as an int, versionName as a string.
                    defaultSessionData.put("app-version-code", packageInfo.versionCode);
                    break;

                }
                case 23: {
                    // display parameters
                    DisplayMetrics metrics = new DisplayMetrics();
                    Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                    display.getMetrics(metrics);
                    // Height and width come from the Display itself, while density comes from the
                    // DisplayMetrics it filled.
                    defaultSessionData.put("display-height", display.getHeight());
                    defaultSessionData.put("display-width", display.getWidth());
                    defaultSessionData.put("display-density", metrics.density);
                    break;

                }
                case 24: {
                    defaultSessionData.put("android-device-id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
                    break;

                }
                case 25: {
                    defaultSessionData.put("device-model", Build.MODEL);
                    break;
                }
                case 26: {
                    defaultSessionData.put("version-os", Build.VERSION.RELEASE);
                    break;
                }
                case 27: {
                    // Without a TelephonyManager the key is still added, with a null value.
                    defaultSessionData.put("network-operator-name", telephonyManager != null ? telephonyManager.getNetworkOperatorName() : null);
                    break;
                }
                case 28: {
                    if (telephonyManager != null) {
                        // Phone types other than these four add no entry.
                        switch (telephonyManager.getPhoneType()) {
                            case TelephonyManager.PHONE_TYPE_CDMA:
                                defaultSessionData.put(PHONE_TYPE, "cdma");
                                break;
                            case TelephonyManager.PHONE_TYPE_GSM:
                                defaultSessionData.put(PHONE_TYPE, "gsm");
                                break;
                            case TelephonyManager.PHONE_TYPE_SIP:
                                defaultSessionData.put(PHONE_TYPE, "sip");
                                break;
                            case TelephonyManager.PHONE_TYPE_NONE:
                                defaultSessionData.put(PHONE_TYPE, "none");
                                break;
                        }
                    }
                    break;
                }
            }
        }
    }

    public void setGetData(boolean getData) {
        this.getData = getData;
    }

    public void setGetDataTimeout(int getDataTimeout) {
        this.getDataTimeout = getDataTimeout;
    }

    public void setSendData(boolean sendData) {
        this.sendData = sendData;
    }

    public void setSendDataTimeout(int sendDataTimeout) {
        this.sendDataTimeout = sendDataTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public void setTempProfileID(String profileId) {
        // Sets both ids to the same hash in one step, unlike setCanonicalProfileId followed by
        // merge.
        this.canonicalProfileId = this.tempProfileId = InnoHelper.md5(profileId);
    }

    public int getCutEvent() {
        // Number of oldest events that trimEvents removes once the limit is reached.
        return 5;
    }


}
