package app.media3

/**
 * Only scheme and licenseURL can be set; the other three properties are read-only and start as
 * null.
 */
class DrmConfig {


    /**
     * 	The type of the DRM scheme: Widevine DRM as "com.widevine.alpha" or PlayReady DRM as "com.microsoft.playready".
     */
    var scheme: String? = null

    /**
     * The drm licence URL.
     */
    var licenseURL: String? = null

    /**
     *  The application certificate. null by default.
     */
    val certificate: String?= null

    /**
     *  The DRM request properties that are required to be passed while fetching licence. null by default.
     */
    val drmKeyRequestProperties: Array<String>? = null

    /**
     * Whether multi-session needs to be enabled or not. null by default.
     */
    val drmMultiSession: Boolean? = null



}
