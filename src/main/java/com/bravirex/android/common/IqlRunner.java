package com.bravirex.android.common;

import com.bravirex.android.IqlListener;
import com.bravirex.iql.IqlExecutorFactory;
import com.bravirex.iql.IqlResult;
import com.google.gson.JsonParser;

/**
 * Runs an IQL query on the own profile on the analytics thread, where the profile is kept, and
 * hands the result to the listener there.
 */
public class IqlRunner implements Runnable {

    public final AnalyticHandler analyticHandler;
    public final IqlListener listener;
    /**
     * Runs ahead of the messages already queued instead of after them.
     */
    public final boolean isFirst;
    /**
     * Set by execute just before posting, so one runner posted twice runs both times with the last
     * query set.
     */
    public String query;

    public IqlRunner(AnalyticHandler analyticHandler, IqlListener listener, boolean isFirst) {
        this.analyticHandler = analyticHandler;
        this.listener = listener;
        this.isFirst = isFirst;
    }

    public void execute(String query) {
        this.query = query;
        if (isFirst) {
            // Runs before messages already queued, such as pending events.
            analyticHandler.postAtFrontOfQueue(this);
        } else {
            analyticHandler.post(this);
        }
    }

    @Override
    public void run() {
        IqlResult result = null;
        try {
            // The profile goes through its saved JSON text so the executor gets a JsonObject of
            // that same form.
            String profile = analyticHandler.getProfileManager().getProfileContainer().toString();
            result = new IqlExecutorFactory(query).createExecutor().execute(JsonParser.parseString(profile).getAsJsonObject());
        } catch (Exception e) {
            // a query off the grammar, or no profile before INIT
            InnoLog.e("IQL query failed: " + query, e);
        }
        // Called on failure too, with null, so the listener always gets exactly one answer.
        listener.handleResult(result);
    }
}
