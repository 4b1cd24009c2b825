/*
 * Builds a one-widget render response for the voice panel from the configured panel widget and a
 * list of title texts. It returns null unless the config, its widget data and a non-empty text
 * list all exist. One random UUID ties together the tracking IDs, the widget's impression ID and
 * the slot label. A stored counter picks the header texts in turn and advances once for each panel
 * built.
 */
package voice.vellatro

import app.model8.Widget
import app.model8.WidgetSection
import com.flipkart.android.voice.s2tlibrary.common.model.DialogResponse
import com.flipkart.android.voice.s2tlibrary.common.model.params.AssistPayload
import com.flipkart.shopsy.config.AppPreferences
import com.flipkart.shopsy.gson.Serializer
import com.flipkart.shopsy.init.FlipkartApplication
import java.util.HashMap
import java.util.UUID
import com.google.gson.JsonArray

/**
 * Factory for creating the static voice panel response.
 */
object VellatroStaticPanelFactory {

    /**
     * Creates a static panel response from the configured panel widget and texts.
     *
     * @param serializer Serializer for creating widget data
     * @param response Previous dialog response to copy session data from
     * @return DialogResponse containing the static panel, or null if not configured
     */
    fun getStaticPanelContent(
        serializer: Serializer,
        response: DialogResponse
    ): DialogResponse? {
        val config = (FlipkartApplication.getConfigManager().getVellatroStaticPanelConfig()
            ?: return null)

        val widgetData = config.widgetData ?: return null
        val textContent = config.textContent
        // The empty check also keeps the modulo below from dividing by zero.
        if (textContent == null || textContent.isEmpty()) return null

        val staticPanelResponse = DialogResponse().apply {
            // The session and user IDs are copied from the previous response, so the panel belongs
            // to the same session.
            this.setAppSessionId(response.getAppSessionId())
            this.setUserId(response.getUserId())
            this.setAction(DialogResponse.ActionTypes.RENDER)
        }

        val payload = AssistPayload().apply {
            this.setChatSession("ON")
            this.setOrigin("voice")
        }

        val uuid = UUID.randomUUID().toString()

        // These writes change the configured widget data in place. If prices or any later link in
        // a chain is null, that tracking ID is skipped without error.
        widgetData.prices?.tracking?.put("iid", "PanelOpen$uuid")
        widgetData.prices?.value?.footer?.footer?.tracking?.put("iid", "VoiceInput$uuid")
        widgetData.prices?.value?.sections?.tracking?.put("iid", "ClosePanelManual$uuid")

        // Rotate through text content in round-robin fashion
        val preferences = AppPreferences.instance()
        val count = preferences.getInt(AppPreferences.vellatroStaticPanelCount)
        // Round robin: with three texts and a stored count of 7, index 7 % 3 = 1 picks the second
        // text.
        val textSubtitle = textContent[count % textContent.size]

        widgetData.prices?.value?.header?.first?.text = textSubtitle.title
        widgetData.prices?.value?.header?.second?.text = textSubtitle.subtitle


        val widget = Widget().apply {
            widgetType = "VELLATRO_PANEL"
            this.payload = widgetData
        }
        val extras = HashMap<String, String>()
        extras["widgetKey"] = "VoicePanelOpen"
        extras["impressionId"] = uuid
        widget.extras = extras

        val slot = WidgetSection().apply {
            subtitle = "WIDGET"
            title = "vellatro-element-id"
            label = uuid
            this.widget = widget
        }


 
        // The slot is serialized and wrapped in a one-element array, which becomes the payload's
        // slots.
        val slotData = serializer.serializeSlotData(slot)
        val slots = JsonArray().apply {
            add(slotData)
        }

        payload.slots = slots

        staticPanelResponse.setParam(payload)
        // The counter is advanced only after a panel is fully built, so an early null return
        // leaves the rotation where it was.
        AppPreferences.instance().edit().putInt(
            AppPreferences.vellatroStaticPanelCount,
            count + 1
        )
            .apply()

        return staticPanelResponse
    }
}
