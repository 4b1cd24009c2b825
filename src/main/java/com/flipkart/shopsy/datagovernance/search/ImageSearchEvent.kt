/*
 * Describes an image search analytics event, serialized by Gson under short keys and reported
 * under the name "ISE", with constants for the gallery and camera upload actions.
 */
package com.flipkart.shopsy.datagovernance.search

import com.google.gson.annotations.SerializedName

import com.flipkart.shopsy.datagovernance.events.DGEvent

class ImageSearchEvent(
    @SerializedName("qu") val imageId: String?,
    @SerializedName("iid") val instanceId: String,
    @SerializedName("ac") val action: String,
    @SerializedName("sq") val sqid: String,
) : DGEvent() {
    override fun getEventName() = "ISE"

    /**
     * Source retention drops this annotation at compile time, but its companion constants stay
     * usable at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType {
        companion object {
            const val IMAGE_UPLOAD_SEARCH_GALLERY = "ImageUploadSearchGallery"
            const val IMAGE_UPLOAD_SEARCH_CAMERA = "ImageUploadSearchCamera"
        }
    }
}
