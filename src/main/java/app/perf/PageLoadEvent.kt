/*
 * Times one page load and sends it as an AppEvent. The caller starts the trace, adds sub-events or
 * finished sub-traces, stops the trace and then calls trackEvent. isStopped is set only by
 * trackEvent, so sub-events can still be added after stopTrace. After trackEvent, every mutator
 * except setValue does nothing.
 */
package app.perf

import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.common.onetech.AppEvent
import com.flipkart.shopsy.datagovernance.events.common.onetech.Event
import com.flipkart.shopsy.datagovernance.events.common.onetech.Meta
import com.flipkart.shopsy.datagovernance.events.common.onetech.MinimalMeta
import com.flipkart.shopsy.datagovernance.utils.PreviousPageLoadTime
import textutils.matchesText

class PageLoadEvent(val meta: Meta) {
    /**
     * Only the first start call and the first stop call take effect. For example, a timer started
     * at 1000 and stopped at 1250 reports a duration of 250.
     */
    class TraceTimer(val name: String = "Default") {
        fun setCustomStartTime(customStartTime: Long) {
            if (!started) {
                startTime = customStartTime
                started = true
            }
        }

        fun startTrace() {
            if (!started) {
                startTime = System.currentTimeMillis()
                started = true
            }
        }

        fun getDuration(): Long = endTime - startTime

        fun stopTrace() {
            if (!stopped) {
                endTime = System.currentTimeMillis()
                stopped = true
            }
        }

        var startTime = 0L
        private var started = false
        private var stopped = false
        var endTime = 0L
    }

    private val appEvent: AppEvent = AppEvent()
    val events: ArrayList<Event> = ArrayList()
    val trace: TraceTimer = TraceTimer()
    var isStopped: Boolean = false
        private set

    init {
        AppEventFactory.populateSessionInfo(appEvent)
        appEvent.meta = meta
    }

    private fun toMinimalMeta(meta: Meta?): MinimalMeta {
        return MinimalMeta(
            pageUri = meta?.pageUri,
            pageName = meta?.pageName,
            radio = meta?.radio,
            source = meta?.source
        )
    }

    private fun persistPreviousPageLoad() {
        with (appEvent) {
            // Only a matching name is saved, together with a separate copy of the sub-event list
            // and a four-field MinimalMeta.
            if (name.matchesText("V4PageLoadTrace")) {
                AppPreferences.instance().edit().setPreviousPageLoadTrace(PreviousPageLoadTime(totalTime,
                    events?.toMutableList(), toMinimalMeta(meta))).apply()
            }
        }
    }

    fun addSubEvent(event: Event) {
        if (!isStopped)
            events.add(event)
    }

    fun addSubTrace(trace: TraceTimer) {
        if (!isStopped)
            // The duration is truncated to Int; a sub-trace that ran from 1000 to 1400 adds an
            // Event worth 400.
            events.add(Event(trace.name, trace.getDuration().toInt()))
    }

    fun setValue(value: String) {
        appEvent.value = value
    }

    fun startTrace(name: String) {
        if (!isStopped) {
            appEvent.name = name
            trace.startTrace()
            appEvent.startTime = trace.startTime
        }
    }

    fun startTraceWithCustomStartTime(name: String, customStartTime: Long) {
        if (!isStopped) {
            appEvent.name = name
            trace.setCustomStartTime(customStartTime)
            appEvent.startTime = trace.startTime
        }
    }

    // The default is read before the trace stops; 0 then takes the trace's end time after stopping
    fun stopTrace(endTime: Long = trace.endTime) {
        if (!isStopped) {
            trace.stopTrace()
            // totalTime always comes from the trace: if the trace started at 1000 and stopped at
            // 1300, stopTrace(5000) stores endTime 5000 but totalTime 300. A repeat call can
            // change endTime but not totalTime.
            appEvent.endTime = if (endTime == 0L) trace.endTime else endTime
            appEvent.totalTime = trace.getDuration()
        }
    }

    fun stopTraceAndTrackEvent(context: NavigationContext?, endTime: Long = trace.endTime) {
        if (!isStopped) {
            stopTrace(endTime)
            trackEvent(context)
        }
    }

    fun trackEvent(context: NavigationContext?) {
        if (!isStopped) {
            // Setting this flag first makes a second trackEvent a no-op. The summary is saved
            // before the event is ingested.
            isStopped = true
            appEvent.events = events
            persistPreviousPageLoad()
            DGEventsController.getInstance().ingestEvent(context, appEvent)
        }
    }

}
