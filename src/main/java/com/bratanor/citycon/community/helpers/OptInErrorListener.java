/*
 * Volley error callback for the opt-in POST: whatever the error, it passes Failure to the closure
 * given to optInUser and leaves the token and preferences unchanged.
 */
package com.bratanor.citycon.community.helpers;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bratanor.bratanor_network.api.NetworkClosure;

public class OptInErrorListener implements Response.ErrorListener {

    public final EatAndCollectIntegrationHelper helper;
    public final NetworkClosure<EatAndCollectIntegrationHelper.OptInResponse> closure;

    public OptInErrorListener(EatAndCollectIntegrationHelper helper,
                              NetworkClosure<EatAndCollectIntegrationHelper.OptInResponse> closure) {
        this.helper = helper;
        this.closure = closure;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The error's content does not affect the outcome; network, timeout and HTTP error
        // statuses all end up as the same Failure.
        closure.execute(EatAndCollectIntegrationHelper.OptInResponse.Failure);
    }
}
