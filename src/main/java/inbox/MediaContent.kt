/*
 * Holds an image kind and URL for inbox media, with equality and hashing built from both fields.
 */
package inbox

import actiontype.ImageKind

class MediaContent(
    val mediaType : ImageKind,
    val url : String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaContent) return false

        if (mediaType != other.mediaType) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Multiplies mediaType's hash by 31 and adds url's hash, so equal pairs share a hash.
     */
    override fun hashCode(): Int {
        var result = mediaType.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaContent(mediaType=$mediaType, url=$url)"
    }
}
