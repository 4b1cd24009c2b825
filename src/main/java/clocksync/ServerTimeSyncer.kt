package clocksync

import api.RetrofitProvider
import api.ServerTimeApi
import app.servertime.ServerResponse
import app.servertime.ServerTimeResponse
import java.util.Date

/**
 *
 * Acceptable roundtrip [acceptableLatency]: 100 ms
 * Max attempts for retry: 5
 * Min samples: 3
 *
 *
 */
private typealias Timer = Long

object ServerTimeSyncer {

    private var acceptableLatency = 100L
    private var maxAttempts = 5L
    private var minSamples = 3L
    private val serverTimeApi = RetrofitProvider.getClient().create(ServerTimeApi::class.java)

    /**
     * Returns optimal sample among [sample] and samples taken using server calls
     *
     * @param i current attempt #
     * @param sample sample to compare to when doing server calls
     *
     */
    private fun measureBestSample(i: Int, sample: ServerTimeResponse?): ServerTimeResponse {
        // With no earlier sample, a Long.MAX_VALUE latency lets any measured request replace it.
        var bestSample: ServerTimeResponse = sample ?: ServerResponse(Long.MAX_VALUE, -1L, null)
        var startTime: Timer = Date().time
        try {
            val res_server = serverTimeApi.getServerTimeResponse().execute()
            val endTime: Timer = Date().time
            // The latency is the full round trip measured on the wall clock, so a clock change
            // mid-request skews it.
            val timeTakenForReq: Timer = endTime - startTime

            if (res_server.isSuccessful && timeTakenForReq < bestSample.latency) {
                bestSample = ServerResponse(timeTakenForReq, endTime, res_server.body())
            }
            // Stops once a sample is within 100 ms and three attempts (i = 0..2) have run, or on
            // the fifth attempt (i = 4).
            if ((bestSample.latency <= acceptableLatency && i >= minSamples - 1L) || i.toLong() == maxAttempts - 1L) {
                return bestSample
            }
            bestSample = measureBestSample(i + 1, bestSample)

        } catch (e: Exception) {
            // A failed request retries until the last attempt and keeps the best sample so far. If
            // all attempts fail, the -1 placeholder is returned.
            if (i.toLong() != maxAttempts - 1L) bestSample = measureBestSample(i + 1, bestSample);
        }

        return bestSample
    }

    /**
     * Syncs server time by taking samples (server calls) from client
     */
    fun syncServerTime(): ServerTimeResponse {
        return measureBestSample(0, null)
    }
}
