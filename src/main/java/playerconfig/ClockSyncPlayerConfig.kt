/*
 * Adds clock-sync settings to PlayerConfig: two boolean switches and three millisecond timing
 * values.
 */
package playerconfig

interface ClockSyncPlayerConfig : PlayerConfig {

    fun shouldAutoCorrectDrift(): Boolean

    fun getDriftCorrectionTimerMs(): Long

    fun getDriftThresholdMs(): Long

    fun getClockSyncTimerMs(): Long

    fun shouldPlayVideoWhenNoClockSync(): Boolean
}
