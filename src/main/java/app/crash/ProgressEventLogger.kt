/*
 * Watches a loading flow and logs an InfiniteLoaderException if the flow has not finished when its
 * timeout runs out. startProgress resets the shared appState and schedules a delayed job. The flow
 * counts as finished only after both addAppRunningProgress and addEmitResponseProgress have been
 * called, and then stopProgress cancels the job and clears the state. Calls made before
 * startProgress or after stopProgress do nothing, because appState is null then.
 */
package app.crash

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object ProgressEventLogger {

    private var progressJob: Job? = null
    internal var appState: ProgressState? = null

    private fun stopProgressIfReady() {
        if (appState?.onAppRunning == true && appState?.emitResponse == true) {
            stopProgress()
        }
    }

    fun addAppRunningProgress() {
        appState?.onAppRunning = true
        stopProgressIfReady()
    }

    fun addEmitResponseProgress() {
        appState?.emitResponse = true
        stopProgressIfReady()
    }

    // Logs an exception if the flow is still in progress once the timer runs out
    suspend fun startProgress(flowId: String, name: String, infiniteLoaderTimerInSec: Int) {
        // A new flow cancels any earlier timer, so only one timeout job is pending at a time.
        progressJob?.cancel()
        appState = ProgressState()
        progressJob = CoroutineScope(Dispatchers.Default).launch {
            // Converts seconds to milliseconds, so 30 becomes 30000 ms; the Int multiplication
            // happens before the value is widened to Long.
            delay((infiniteLoaderTimerInSec * 1000).toLong())
            CrashLogger.logException(
                InfiniteLoaderException("Infinite loader logged for: $flowId $name${appState?.onAppRunning} ${appState?.emitResponse}")
            )
        }
    }

    class ProgressState(
        var onAppRunning: Boolean = false,
        var emitResponse: Boolean = false
    )

    fun stopProgress() {
        progressJob?.cancel()
        appState = null
    }

    class InfiniteLoaderException(message: String) : Exception(message)
}
