/*
 * Callback ClockSyncManager invokes once, with the first completed sync's info.
 */
package clocksync

import app.servertime.ClockSyncInfo

interface ClockSyncListener {
    fun onClockSync(clockSyncInfo: ClockSyncInfo)
}
