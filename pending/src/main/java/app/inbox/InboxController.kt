package app.inbox

import sdk.SdkInstance
import inbox.InboxData
import inbox.InboxMessage
import android.content.Context
import com.moengage.core.Properties
import com.moe.pushlibrary.MoEHelper
import logging.LogTagProvider

internal class InboxController {
    private val tag = "InboxCore_2.1.1_InboxProcessor"

    fun fetchMessages(
        context: Context,
        sdkInstance: SdkInstance,
        tag: String = ""
    ): InboxData {
        return try {
            // A blank tag returns every message. Any other tag returns only messages for it.
            if (tag.isBlank()) InboxData(
                LogTagProvider.getLogTag(sdkInstance),
                InboxInstanceRegistry.getInstance(context, sdkInstance)
                    .getAllMessages()
            )
            else InboxData(
                LogTagProvider.getLogTag(sdkInstance),
                InboxInstanceRegistry.getInstance(context, sdkInstance)
                    .getMessages(tag)
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(
                1, e
            ) { "$tag fetchMessages() : " }
            // Failures give an empty list instead of throwing, so callers see an error like an
            // empty inbox.
            InboxData(
                LogTagProvider.getLogTag(sdkInstance), emptyList()
            )
        }
    }

    fun trackMessageClicked2(
        context: Context,
        sdkInstance: SdkInstance,
        inboxMessage: InboxMessage
    ) {
        try {
            // An id of -1 exits early: nothing is recorded and no event is sent.
            if (inboxMessage.id == -1L) {
                return
            }
            InboxInstanceRegistry.getInstance(context, sdkInstance)
                .trackMessageClicked(inboxMessage)

            // This event is sent only after the click is recorded. If recording throws, no event
            // goes out.
            val eventBuilder = Properties()
            eventBuilder.addAttribute(
                "gcm_campaign_id", inboxMessage.campaignId
            )
            eventBuilder.addAttribute("source", "inbox")

            MoEHelper.getInstance(context).trackEvent(
                "NOTIFICATION_CLICKED_MOE",
                eventBuilder
            )

        } catch (e: Exception) {
            // Errors are logged at level 1 and swallowed.
            sdkInstance.logger.log(
                1, e
            ) { "$tag trackMessageClicked() : " }
        }
    }
}
