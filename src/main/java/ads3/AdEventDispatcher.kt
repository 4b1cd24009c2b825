/*
 * Fans ad callbacks out: the dispatcher is itself an AdEventListener, and each callback it
 * receives is passed unchanged to every listener currently registered. Callers can add and remove
 * listeners at any time, and destroy empties the set so later callbacks reach no one. Because the
 * set is copy-on-write, each forEach walks a snapshot, so a listener added or removed during a
 * dispatch only takes effect from the next callback.
 */
package ads3

import java.util.concurrent.CopyOnWriteArraySet
import player.events.AdEventListener
import vast.Ad
import vast.AdErrorCode

class AdEventDispatcher : AdEventListener {

    /**
     * Set semantics ignore a second add of an equal listener, and iteration follows insertion
     * order.
     */
    private val listeners: CopyOnWriteArraySet<AdEventListener> = CopyOnWriteArraySet()

    fun addAdEventListeners(adEventListener: AdEventListener) {
        this.listeners.add(adEventListener)
    }

    fun destroy() {
        this.listeners.clear()
    }

    override fun onAdClicked(ad: Ad?) {
        // If a listener throws, the exception leaves forEach and the listeners after it miss this
        // callback.
        listeners.forEach {
            it.onAdClicked(ad)
        }
    }

    override fun onAdCompleted(ad: Ad?) {
        listeners.forEach {
            it.onAdCompleted(ad)
        }
    }

    override fun onAdError(errorCode: AdErrorCode?, message: String?) {
        listeners.forEach {
            it.onAdError(errorCode, message)
        }
    }

    override fun onAdLoaded(ad: Ad?) {
        listeners.forEach {
            it.onAdLoaded(ad)
        }
    }

    override fun onAdPause() {
        listeners.forEach {
            it.onAdPause()
        }
    }

    override fun onAdPaused(ad: Ad?) {
        listeners.forEach {
            it.onAdPaused(ad)
        }
    }

    override fun onAdPlay() {
        listeners.forEach {
            it.onAdPlay()
        }
    }

    override fun onAdProgress(position: Long,duration : Long,bufferedPositionMs : Long) {
        listeners.forEach {
            it.onAdProgress(position,duration,bufferedPositionMs)
        }
    }

    override fun onAdResumed(ad: Ad?) {
        listeners.forEach {
            it.onAdResumed(ad)
        }
    }

    override fun onAdSkipped(ad: Ad?) {
        listeners.forEach {
            it.onAdSkipped(ad)
        }
    }

    override fun onAdStarted(ad: Ad?) {
        listeners.forEach {
            it.onAdStarted(ad)
        }
    }

    override fun onAdStop() {
        listeners.forEach {
            it.onAdStop()
        }
    }

    override fun onAdTapped(ad: Ad?) {
        listeners.forEach {
            it.onAdTapped(ad)
        }
    }

    override fun onAllAdsCompleted() {
        listeners.forEach {
            it.onAllAdsCompleted()
        }
    }

    override fun onContentPauseRequested() {
        listeners.forEach {
            it.onContentPauseRequested()
        }
    }

    override fun onContentResumeRequested() {
        listeners.forEach {
            it.onContentResumeRequested()
        }
    }

    override fun onCuePointsChanged(adCuePoints: MutableList<Float>) {
        // Every listener receives the same mutable list, so a change one listener makes to it is
        // seen by the listeners after it.
        listeners.forEach {
            it.onCuePointsChanged(adCuePoints)
        }
    }

    fun removeAdEventListener(adEventListener: AdEventListener) {
        this.listeners.remove(adEventListener)
    }
}
