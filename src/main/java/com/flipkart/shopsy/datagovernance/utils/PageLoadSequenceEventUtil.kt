/*
 * Logs one page load stage as an app event named page_load_sequence_event. Session info and meta
 * are filled in first, then the event goes through the application's consolidated tracker with the
 * given navigation context.
 */
package com.flipkart.shopsy.datagovernance.utils

import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.common.onetech.AppEvent
import com.flipkart.shopsy.init.FlipkartApplication

import app.perf.AppEventFactory

class PageLoadSequenceEventUtil {
    companion object {
        const val EVENT_PAGE_EMIT_RESPONSE = "emit_response"

        @JvmStatic
        fun logPageEvent(
            pageName: String?,
            pageLoadStage: String?,
            isDeeplink: Boolean,
            navigationContext: NavigationContext?
        ) {
            val eventSendPageLoadTime = AppEvent()
            eventSendPageLoadTime.name = "page_load_sequence_event"
            // The value is "page:stage", with ":deeplink" appended for deep links, e.g.
            // "home:emit_response:deeplink". A null page or stage becomes the text "null".
            eventSendPageLoadTime.value =
                ("$pageName:$pageLoadStage") + (if (isDeeplink) ":deeplink" else "")
            AppEventFactory.populateSessionInfo(eventSendPageLoadTime)
            eventSendPageLoadTime.meta = AppEventFactory.getPopulatedMeta(FlipkartApplication.getInstance())
            FlipkartApplication.getInstance().appEventTrackerConsolidated
                .track(eventSendPageLoadTime, navigationContext)
        }
    }
}
