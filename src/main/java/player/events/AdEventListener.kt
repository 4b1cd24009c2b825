/*
 * Declares the callbacks an ad player reports to one listener, from play and pause through
 * loading, errors, user taps, cue points and progress, to requests that the main content pause or
 * resume.
 */
package player.events

import vast.Ad
import vast.AdErrorCode

interface AdEventListener {

    // ✅ UI TYPE EVENTS (Play/Pause)
    fun onAdPlay()
    fun onAdPause()

    // ✅ LIFECYCLE EVENTS
    fun onAdLoaded(ad: Ad?)
    /**
     * The ad argument is nullable here and in every ad callback, so implementers must handle a
     * null ad.
     */
    fun onAdStarted(ad: Ad?)
    fun onAdCompleted(ad: Ad?)
    fun onAdStop()
    fun onAllAdsCompleted()

    // ✅ ERROR
    fun onAdError(errorCode: AdErrorCode?, message: String?)

    // ✅ USER INTERACTION
    fun onAdClicked(ad: Ad?)
    fun onAdTapped(ad: Ad?)
    fun onAdSkipped(ad: Ad?)

    // ✅ PAUSE / RESUME
    fun onAdPaused(ad: Ad?)
    fun onAdResumed(ad: Ad?)

    // ✅ CUE POINTS
    fun onCuePointsChanged(cuePoints: MutableList<Float>)

    // ✅ PROGRESS
    fun onAdProgress(
        currentPositionMillis: Long,
        durationMillis: Long,
        remainingMillis: Long
    )

    // ✅ CONTENT CONTROL
    fun onContentPauseRequested()
    fun onContentResumeRequested()
}
