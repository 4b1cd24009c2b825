package voice.vellatro

import android.app.Activity
import android.content.Context
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.voice.VoiceHost

/**
 * Helper class for managing voice assistant auto-listen functionality.
 */
object VoiceAutoListenHelper {

    /**
     * Checks if the source indicates auto-listen should be triggered.
     *
     * @param source The source identifier
     * @return true if auto-listen should be enabled
     */
    fun shouldAutoListen(source: String?): Boolean {
        // Exact, case-sensitive match. Null or any other value returns false.
        return "open" == source
    }

    /**
     * Stops any currently playing TTS (Text-to-Speech).
     *
     * @param context Context whose application provides the current activity
     */
    fun stopCurrentTts(context: Context) {
        // Throws ClassCastException if the application is not a FlipkartApplication.
        val application = context.applicationContext as FlipkartApplication
        stopCurrentTts(application.activity as Activity?)
    }

    /**
     * Stops any currently playing TTS using the provided activity.
     *
     * @param activity The activity to use for voice controller
     */
    fun stopCurrentTts(activity: Activity?) {
        // A null activity, including none from the application, makes this a no-op.
        if (activity != null) {
            val application = activity.applicationContext as FlipkartApplication
            val voiceController =
                application.getVoiceController(activity, activity as VoiceHost)
            // With no controller there is nothing to stop, so nothing happens.
            if (voiceController != null) {
                voiceController.stopListening()
            }
        }
    }
}
