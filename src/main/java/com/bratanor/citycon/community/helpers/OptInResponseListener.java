/*
 * Volley success callback for the opt-in POST: it takes the "token" value from the JSON reply,
 * stores it on the helper and in preferences, then reports Successful to the caller's closure.
 */
package com.bratanor.citycon.community.helpers;

import com.android.volley.Response;
import com.bratanor.bratanor_network.api.NetworkClosure;
import com.bratanor.hyperinutils.old.utilities.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class OptInResponseListener implements Response.Listener {

    public final EatAndCollectIntegrationHelper helper;
    public final NetworkClosure<EatAndCollectIntegrationHelper.OptInResponse> closure;

    public OptInResponseListener(EatAndCollectIntegrationHelper helper,
                                 NetworkClosure<EatAndCollectIntegrationHelper.OptInResponse> closure) {
        this.helper = helper;
        this.closure = closure;
    }

    @Override
    public void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        try {
            // get throws JSONException when "token" is absent, before the assignment runs, so such
            // a reply yields Failure and leaves both the field and preferences untouched.
            helper.token = response.get("token").toString();
            // The token is persisted before the closure runs, so a caller reacting to Successful
            // can already read it back.
            helper.preferences.putString(AppPreferences.Keys.EAT_AND_COLLECT_TOKEN.name(), this.helper.token);
            closure.execute(EatAndCollectIntegrationHelper.OptInResponse.Successful);
        } catch (JSONException e) {
            closure.execute(EatAndCollectIntegrationHelper.OptInResponse.Failure);
        }
    }
}
