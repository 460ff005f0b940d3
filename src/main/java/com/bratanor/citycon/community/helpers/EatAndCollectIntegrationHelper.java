/*
 * Opts the current user in to the Eat&Collect scheme and keeps the token it returns. The
 * constructor reads the salt and both URLs from string resources, and any stored token from
 * preferences. optInUser fetches the user and builds a JSON body of the community id and a hash of
 * id plus salt. It posts that body through the shared data loader, and OptInResponseListener or
 * OptInErrorListener then reports Successful or Failure to the caller's closure. getWebsiteUrl and
 * getWebsiteParams supply the page URL and a single token parameter for it.
 */
package com.bratanor.citycon.community.helpers;

import android.content.Context;

import androidx.core.util.Pair;

import com.android.volley.toolbox.JsonObjectRequest;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;
import com.bratanor.citycon.community.R;
import com.bratanor.bratanor_network.api.BratanorDataLoader;
import com.bratanor.bratanor_network.api.NetworkClosure;
import com.bratanor.hyperinutils.helpers.HashingHelper;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;
import com.bratanor.user.repositories.UserRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONObject;

/**
 * This helper is responsible on opt-in to the Eat&Collect scheme.
 */
public class EatAndCollectIntegrationHelper {

    public BratanorDataLoader   dataLoader;
    public Context             context;
    public AppPreferences      preferences;
    public UserRepository      userRepository;
    public String              salt;
    /**
     * Read once at construction; a successful opt-in overwrites it from the response listener, so
     * getWebsiteParams then sends the new token without re-reading preferences.
     */
    public String              token;
    public String              optInUrl;
    public String              getUrl;

    public EatAndCollectIntegrationHelper(Context context) {
        this.context = context;
        this.dataLoader = BratanorDataLoader.getInstance(context.getApplicationContext());
        this.preferences = AppPreferences.getInstance(this.context.getApplicationContext());
        this.userRepository = UserRepository.Companion.getInstance(this.context.getApplicationContext());
        this.salt = context.getString(R.string.eat_and_collect_salt);
        this.token = preferences.getString(AppPreferences.Keys.EAT_AND_COLLECT_TOKEN);
        this.optInUrl = context.getString(R.string.eat_and_collect_opt_in_url);
        this.getUrl = context.getString(R.string.eat_and_collect_get_url);
    }

    /**
     * Creating query params for E&C website.
     */
    public List<Pair<String,String>> getWebsiteParams(){
        List<Pair<String, String>> params = new ArrayList<>();
        // The pair is added even when the token is null or empty (the two cases hasToken checks
        // for), as happens before any opt-in has completed.
        params.add(new Pair("token", token));
        return params;
    }

    /**
     * Getting E&C website url.
     */
    public String getWebsiteUrl(){
        return getUrl;
    }

    /**
     * Does the user have token already
     */
    public boolean hasToken(){
        // Reads preferences afresh rather than the cached token field.
        return !Strings.isNullOrEmpty(preferences.getString(AppPreferences.Keys.EAT_AND_COLLECT_TOKEN));
    }

    /**
     * Registration call for E&C
     * @param closure - with opt in response.
     */
    public void optInUser(NetworkClosure<OptInResponse> closure){

        userRepository.getUser(user -> {

            // The salt is appended directly with no separator, e.g. community id "123" and salt
            // "abc" hash the string "123abc".
            String hash = HashingHelper.hashing_sha256(user.getCommunityId() + salt);

            Map<String, String> params = Maps.newHashMap();
            params.put("omena_id", user.getCommunityId());
            params.put("hash", hash);

            // The request carries this helper and the caller's closure into both listeners, which
            // report the outcome back to that closure.
            JsonObjectRequest optInRequest = new JsonObjectRequest(
                    optInUrl,
                    new JSONObject(params),
                    new OptInResponseListener(this, closure),
                    new OptInErrorListener(this, closure));

            dataLoader.post(optInRequest);

            // The Kotlin callback must return Unit; optInUser itself returns before the request
            // completes, so the result arrives only through the closure.
            return Unit.INSTANCE;
        });
    }

    public enum OptInResponse {
        Successful, Failure
    }
}
