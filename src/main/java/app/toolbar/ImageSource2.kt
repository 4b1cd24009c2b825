/*
 * Names the image source for an image view id: an image component or a URI string. Each kind is
 * equal only to its own kind with the same view id and the same url or uri.
 */
package app.toolbar

import app.ui.ImageComponent

sealed class ImageSource2(val imageViewId: Int) {

    class ValueImageSource(imageViewId: Int, val imageValue: ImageComponent) : ImageSource2(imageViewId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValueImageSource) return false
            return imageViewId == other.imageViewId && imageValue.url == other.imageValue.url
        }

        override fun hashCode(): Int = imageValue.hashCode()
    }

    class UriImageSource(imageViewId: Int, val uri: String) : ImageSource2(imageViewId) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UriImageSource) return false
            return imageViewId == other.imageViewId && uri == other.uri
        }

        /**
         * Leaving out the view id keeps hashing consistent with equals, since equal sources share
         * a uri.
         */
        override fun hashCode(): Int = uri.hashCode()
    }
}
