/*
 * Reports the lifecycle of one TTS request as TextToSpeechEvent records to the data-governance
 * pipeline, plus Omniture calls for request and failure. One instance serves one request: its
 * random tracking id links the start, ready and failed events. Elapsed times are measured from
 * construction.
 */
package app.tts2

import speech.TtsTrackingListener
import app.analytics2.OmnitureTracker
import app.log.Logger2
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.DGEvent
import com.flipkart.shopsy.datagovernance.events.TextToSpeechEvent
import java.util.UUID
import java.util.concurrent.TimeUnit

internal class TtsTrackingHelper(
    private val context: NavigationContext?,
    private val assistantSessionId: String,
    private val ttsText: String
) : TtsTrackingListener {

    private val tag = "TtsTrackingHelper"

    /**
     * Event type codes passed to TextToSpeechEvent for start, ready and failure.
     */
    private val startType = 1
    private val readyType = 2
    private val failedType = 3

    private val trackingId: String = UUID.randomUUID().toString()
    /**
     * Monotonic construction time, the zero point for every elapsed value.
     */
    private val startNanos: Long = System.nanoTime()

    private fun ingestEvent5(event5: DGEvent?) {
        DGEventsController.getInstance()
            .ingestEvent(
                context, event5
            )
    }

    override fun onError(errorType: String) {
        val timeSinceStart = calculateTimeSinceStart()
        // Only failures and starts reach Omniture; onReady skips it.
        OmnitureTracker.trackTtsFailedEvent()
        ingestEvent5(
            TextToSpeechEvent(
                trackingId,
                assistantSessionId,
                ttsText,
                failedType,
                timeSinceStart,
                errorType
            )
        )
        Logger2.debug(tag, "TTS Error | Time elapsed : $timeSinceStart | Type : $errorType!")
    }

    override fun onReady() {
        val timeSinceStart: Long = calculateTimeSinceStart()
        ingestEvent5(
            TextToSpeechEvent(
                trackingId,
                assistantSessionId,
                ttsText,
                readyType,
                timeSinceStart,
                null
            )
        )
        Logger2.debug(tag, "TTS Ready | Time elapsed : $timeSinceStart")
    }

    override fun onStart() {
        OmnitureTracker.trackTtsRequestEvent()
        // The start event always reports 0 elapsed.
        ingestEvent5(
            TextToSpeechEvent(
                trackingId,
                assistantSessionId,
                ttsText,
                startType,
                0,
                null
            )
        )
        Logger2.debug(tag, "TTS request started")
    }

    private fun calculateTimeSinceStart(): Long {
        // Converts nanoseconds to milliseconds with truncation, so 1,999,999 ns becomes 1 ms.
        return TimeUnit.MILLISECONDS.convert(System.nanoTime() - startNanos, TimeUnit.NANOSECONDS)
    }
}
