/*
 * Records URIs with a network call under way; every method locks the instance, so all threads
 * share one set.
 */
package app.network;

import java.util.HashSet;
import java.util.Set;

public class InFlightCallRegistry {

    private Set<String> inFlightUris = new HashSet<>(0);

    public synchronized boolean isCallNotInProgress(String uri) {
        return !inFlightUris.contains(uri);
    }

    public synchronized void putNetworkCallInProgress(String uri) {
        inFlightUris.add(uri);
    }

    public synchronized boolean removeUri(String uri) {
        return inFlightUris.remove(uri);
    }

}
