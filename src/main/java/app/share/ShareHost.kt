package app.share

import android.content.Intent
import app.image.request.ImageRequestBuilder

/**
 * Narrow seam between [ShareSheet] (the share-targets list/presenter) and whatever sits above it.
 *
 * It carries no UI to implement; the host hands the sheet the plumbing it needs to perform the
 * actual share actions:
 *
 *  - [startShareActivity] launches the resolved share intent;
 *  - [performCopyLinkAction] handles the composed link for the "copy to clipboard" target;
 *  - [getSatyabhamaBuilder] gives the image-request builder used to load the share thumbnail.
 */
interface ShareHost {

    /** Start the share intent (image share, text share, or template-url VIEW). */
    fun startShareActivity(intent: Intent)

    /**
     * Handle the composed link for the "copy to clipboard" share target; [title] is the share
     * title, if any.
     */
    fun performCopyLinkAction(text: String, title: String?)

    /**
     * Return the image-request builder used to load the share thumbnail, or null if there is none.
     */
    fun getSatyabhamaBuilder(): ImageRequestBuilder?
}
