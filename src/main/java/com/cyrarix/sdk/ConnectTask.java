/*
 * One connection attempt, scheduled by StateChangeTask on INITIAL. It enters TRYING_TO_CONNECT,
 * then goes to STARTING when the network checker reports a connection, or else back to INITIAL to
 * be rescheduled after a backoff delay.
 */
package com.cyrarix.sdk;

public class ConnectTask implements Runnable {

    public final ConnectionManager manager;

    public ConnectTask(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ConnectionManager.setState(manager, ConnectionState.TRYING_TO_CONNECT);

        boolean isNetworkAvailable = ((CyraRixState) manager.state).networkChecker.isConnected();
        if(isNetworkAvailable) {
            ConnectionManager.setState(manager, ConnectionState.STARTING);
        } else {
            ConnectionManager.setState(manager, ConnectionState.INITIAL);
        }
    }

}
