package vellatro

import android.content.Context
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2

/**
 * What the voice assistant needs from the activity that hosts it.
 */
interface VellatroHost {
    val context: Context

    /**
     * True when the assistant may record; with requestAgain the host asks the user again.
     */
    fun hasAssistantPermission(requestAgain: Boolean): Boolean

    /**
     * Runs an action the dialog manager sent; isPrimary is false for a dormant payload.
     */
    fun executeDmAction(renderableAction: RenderableAction, pageContext2: WidgetPageContext2, isPrimary: Boolean)
}
