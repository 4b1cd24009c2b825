/*
 * Passes every constructor argument unchanged to SessionStore and fixes mediaType at 5 for this
 * item kind.
 */
package app.media3

class StreamMediaItem(videoUrl: String, flowId: String?, loginId: String?, identifierValue: String?, infiniteLooping: Boolean, trackSelectionEnabled: Boolean, contentLive: Boolean  ): SessionStore( videoUrl, flowId, loginId, identifierValue, infiniteLooping, trackSelectionEnabled, contentLive){

    override val mediaType : Int
        get() = 5

}
