package clocksync

import android.os.SystemClock
import app.servertime.ClockSyncInfo
import app.servertime.ServerTimeResponse
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Class to manage clock syncing
 *
 * @param [syncInterval], interval duration to setup for periodic sync calls
 */
class ClockSyncManager private constructor(syncInterval: Long) {

    companion object {
        private var sharedInstance: ClockSyncManager? = null
        @Synchronized
        fun getInstance(syncInterval: Long): ClockSyncManager {
            // Only the first call's syncInterval takes effect; later calls return the existing
            // instance.
            return sharedInstance ?: run {
                return ClockSyncManager(syncInterval).also {
                    sharedInstance = it
                }
            }
        }

        var clockSyncManager: ClockSyncManager?
            get() = sharedInstance
            set(value) {
                sharedInstance = value
            }
    }

    private var latestSyncInfo: ServerTimeResponse? = null

    /**
     * Event listener for clock sync, will be called once on completion of single sync call
     */
    private var listener: ClockSyncListener? = null

    /**
     * ClockSyncInfo holder
     */
    private var clockSyncInfo: ClockSyncInfo? = null

    /**
     *  Executor for running sync calls on timed intervals
     */
    private var executor: ScheduledThreadPoolExecutor?

    /**
     * Future ref for current sync task
     */
    private var syncFuture: ScheduledFuture<*>? = null
    private val minIntervalMillis = 5000L
    /**
     * Intervals below 5000 ms are clamped; for example, 1000 becomes 5000.
     */
    private val syncIntervalMillis = if (syncInterval > minIntervalMillis) syncInterval else minIntervalMillis

    init {
        executor = Executors.newScheduledThreadPool(1) as ScheduledThreadPoolExecutor
    }

    /**
     * Method to get [ClockSyncInfo]
     *
     * @return [ClockSyncInfo], null if invalid
     */
    fun clockSyncInfo(): ClockSyncInfo? {
        return clockSyncInfo
    }

    fun pauseSync() {
        // Cancelling interrupts a running sync, but the executor stays alive so startSync can
        // schedule again.
        syncFuture?.cancel(true)
        syncFuture = null
        listener = null
    }

    /**
     * Async method to start clock sync
     */
    @Synchronized
    fun startSync(listener: ClockSyncListener?): Boolean {
        this.listener = listener
        // The listener is stored before this check, so while a sync is already scheduled the next
        // run still notifies it. Returns false after stopSync.
        if (executor == null || executor!!.isShutdown || syncFuture != null) {
            return false
        }

        if (executor != null) {
            // The first run starts immediately, then repeats every syncIntervalMillis on the
            // single executor thread.
            syncFuture = executor!!.scheduleAtFixedRate(object : Runnable {
                override fun run() {
                    val res_server = ServerTimeSyncer.syncServerTime()
                    latestSyncInfo = res_server
                    // elapsedRealtime is monotonic, so the pairing is unaffected by later
                    // wall-clock changes.
                    clockSyncInfo = ClockSyncInfo(latestSyncInfo, SystemClock.elapsedRealtime())
                    clockSyncInfo?.let { info ->
                        this@ClockSyncManager.listener?.onClockSync(info)
                        // Cleared after one notification, so a listener fires once per startSync.
                        this@ClockSyncManager.listener = null
                    }
                }
            }, 0, syncIntervalMillis, TimeUnit.MILLISECONDS)
        }

        return true
    }

    /**
     * Method to stop sync ref
     */
    fun stopSync() {
        // Shuts the executor down for good; startSync on this instance then always returns false.
        executor?.shutdownNow()
        executor = null
        syncFuture = null
        listener = null
    }
}
