package sync;

import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.metadata.MetadataException;
import com.cyrarix.sdk.metadata.MetadataStore;
import com.cyrarix.sdk.model.SessionInfo;

import java.util.HashMap;

/**
 * Sends the current metadata to the session on the server; without a session there is nothing to
 * update, as the next session start carries the metadata.
 */
public final class MetadataChangeTask implements Runnable {
    public final MetadataStore store;

    public MetadataChangeTask(MetadataStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        SessionInfo session = store.config.getSessionInfo();
        if (session == null) {
            return;
        }
        try {
            // The copy gives the client its own map, apart from the one the store returns.
            store.metadataClient.putMetadata(String.valueOf(session.sessionId), new HashMap<>(store.getMetadata()));
        } catch (MetadataException e) {
            // A failed send is only logged; nothing here retries it.
            CyrarixLogger.e(e);
        }
    }
}
