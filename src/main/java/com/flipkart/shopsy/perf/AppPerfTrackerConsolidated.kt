/*
 * Sends each measurement to two sinks at once: a PerfTrace and a PageLoadEvent created from the
 * context. Attributes, metrics, checkpoints and sub-traces reach both immediately. Distributed
 * traces are instead buffered per name, then summed into metrics when stopTraceAndTrackEventWithNC
 * or trackEvent runs, after which the buffer is emptied.
 */
package com.flipkart.shopsy.perf

import android.app.Activity
import android.content.Context
import app.perf.AppEventFactory
import app.perf.PageLoadEvent
import app.perf.PerfTrace
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.common.onetech.Event

class AppPerfTrackerConsolidated {
    /**
     * The second constructor passes screenLess straight to PerfTrace; the first uses its
     * no-argument form.
     */
    private var metricTracker: PerfTrace

    /**
     * Set only by stopTrace and read only by trackEvent, so trackEvent sends null unless stopTrace
     * ran first.
     */
    private var navigationContext: NavigationContext? = null
    val eventWrapper: PageLoadEvent

    /**
     * Maps a trace name to every timer reported under it; each list is locked on its own while it
     * is added to or summed.
     */
    private val distributedTraceMap = HashMap<String, ArrayList<PageLoadEvent.TraceTimer>>()

    constructor(context: Context) {
        metricTracker = PerfTrace()
        eventWrapper = AppEventFactory.createNewEvent(context)
    }

    constructor(context: Context, screenLess: Boolean) {
        metricTracker = PerfTrace(screenLess)
        eventWrapper = AppEventFactory.createNewEvent(context)
    }

    fun addAttribute(name: String, attributeValue: Int) {

        metricTracker.putAttribute(name, attributeValue)
        eventWrapper.addSubEvent(Event(name, attributeValue))
    }

    fun addCheckpoint(name: String) {
        val checkpointTracer = PageLoadEvent.TraceTimer(name)
        // The timer starts at the page event's start time and stops now, so its duration is the
        // time elapsed from trace start to this checkpoint.
        checkpointTracer.setCustomStartTime(eventWrapper.trace.startTime)
        checkpointTracer.stopTrace()
        addSubTrace(checkpointTracer)
    }

    fun addDistributedTrace(trace: PageLoadEvent.TraceTimer) {
        // getOrElse does not insert a new list, which is why the list is stored back into the map
        // below.
        val distributedTraceList = distributedTraceMap.getOrElse(trace.name) {
            ArrayList()
        }
        synchronized(distributedTraceList) { distributedTraceList.add(trace) }
        distributedTraceMap[trace.name] = distributedTraceList
    }

    fun addMetric(name: String, metricValue: Long) {
        metricTracker.putMetric(name, metricValue)
        // The sub-event gets the value narrowed to Int, so anything above Int.MAX_VALUE wraps
        // there while PerfTrace keeps the full Long.
        eventWrapper.addSubEvent(Event(name, metricValue.toInt()))
    }

    fun addPageMeta(
        pageUri: String,
        pageNo: Int,
        httpStatusCode: Int?,
        dataSourceName: String?,
        screenName: String?
    ) {
        eventWrapper.meta.pageUri = pageUri
        // The page number is kept as text in the event meta but as an Int attribute in PerfTrace.
        eventWrapper.meta.pageNumber = pageNo.toString()
        eventWrapper.meta.pageName = screenName

        metricTracker.putAttribute(
            "screenName",
            screenName
        )
        metricTracker.putAttribute(
            "pageUri",
            pageUri
        )
        dataSourceName?.let {
            updateDataSource(it)
        }
        httpStatusCode?.let {
            eventWrapper.meta.httpStatusCode = it.toString()
            metricTracker.putAttribute(
                "httpStatusCode",
                it
            )
        }

        metricTracker.putAttribute("pageNumber", pageNo)
    }

    fun addSubTrace(trace: PageLoadEvent.TraceTimer) {
        // The sub-trace's duration is also recorded as a PerfTrace metric under the trace's own
        // name.
        metricTracker.putMetric(trace.name, trace.getDuration())
        eventWrapper.addSubTrace(trace)
    }

    fun startTrace(name: String) {
        metricTracker.startTrace(name)
        eventWrapper.startTrace(name)
    }

    fun stopTrace(navContext: NavigationContext?) {
        // Kept so a later trackEvent can attach it.
        navigationContext = navContext
        metricTracker.stopTrace()
        eventWrapper.stopTrace()
    }

    fun stopTraceAndTrackEvent(activity: Activity? = null) {
        stopTraceAndTrackEventWithNC(AppEventFactory.getNavContext(activity))
    }

    fun stopTraceAndTrackEventWithNC(navigationContext: NavigationContext?) {
        // Totals must be computed before the map is cleared, or the buffered distributed traces
        // would be lost.
        flushDistributedTraces()
        distributedTraceMap.clear()
        metricTracker.stopTrace()
        eventWrapper.stopTraceAndTrackEvent(navigationContext)
    }

    fun trackEvent() {
        flushDistributedTraces()
        distributedTraceMap.clear()
        eventWrapper.trackEvent(navigationContext)
    }

    // Records the summed duration of each distributed trace as a metric.
    private fun flushDistributedTraces() {
        if (distributedTraceMap.keys.size > 0) {
            distributedTraceMap.keys.forEach { event -> addTotalDuration(event) }
        }
    }

    private fun addTotalDuration(eventName: String) {
        val totalDuration = getTotalDuration(eventName)
        // Timers of 120 and 80 under "api" add a metric api = 200; a total of zero adds nothing.
        if (totalDuration > 0) {
            addMetric(eventName, totalDuration)
        }
    }

    private fun getTotalDuration(timeLabel: String): Long {
        val timerMap = distributedTraceMap[timeLabel]
        return timerMap?.let { traces ->
            synchronized(traces) {
                var totalDuration: Long = 0
                for (timeTrace in traces) {
                    totalDuration += timeTrace.getDuration()
                }
                totalDuration
            }
        } ?: 0L
    }

    fun updateDataSource(source: String) {
        eventWrapper.meta.source = source
        metricTracker.putAttribute("SOURCE", source)
    }
}
