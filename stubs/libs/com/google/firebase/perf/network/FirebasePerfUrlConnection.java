// Stand-in for com.google.firebase:firebase-perf (not served by Maven Central): the network
// monitoring wrapper, which here hands the connection back unwatched.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}
