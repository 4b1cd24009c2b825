package app.servertime

/**
 * Response class which includes extra info aside from just the latency: the network response and
 * the difference between the server time and the local time.
 */
internal class ServerResponse(
    latency: Long, localTime: Long?,
    networkResponse: CurrentServerTimeResponse?
) : ServerTimeResponse() {

    /** Creates a server response. */
    init {
        this.latency = latency
        this.localTime = localTime
        this.networkResponse = networkResponse
        val serverTime: Long? = networkResponse?.response?.currentServerTimeInMs
        // Server time minus local time, e.g. 1500 - 1000 = 500; 0 when either is missing, so a gap
        // reads as no offset.
        timeDiff = if (serverTime != null && localTime != null) {
            serverTime - localTime
        } else {
            0L
        }
    }

    override fun toString(): String {
        return "[ServerResponse ${super.toString()}]"
    }
}
