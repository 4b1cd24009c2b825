/*
 * Instances come only from the static create factory, which forwards its three arguments to the
 * private constructor.
 */
package app.ads;

public final class ResponseInfo {

    private ResponseInfo(int loadedAdapterResponseType,
                         String responseId, long latencyMillis) {

    }

    public static ResponseInfo create(int loadedAdapterResponseType,
                        String responseId, long latencyMillis) {
        return new ResponseInfo(loadedAdapterResponseType, responseId, latencyMillis);
    }
}
