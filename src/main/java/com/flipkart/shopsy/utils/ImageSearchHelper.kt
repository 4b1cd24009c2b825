/*
 * Builds the request and navigation pieces used by ImageSearchFragment: the /search URIs for the
 * upload and for the follow-up search, the serialized version JSON, and the page request object.
 * Both URI builders first append every configured request param, URL-encoded and followed by an
 * ampersand, then add their own fields. getSelectedImagePath resolves a content URI to a file path
 * through MediaStore.
 */
package com.flipkart.shopsy.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import app.crash.CrashLogger
import app.model.geometry.StyleInfo
import app.model.page2.ItemState
import app.model.page2.StateWrapper
import app.model.page2.WidgetDetails
import app.search2.ImageSearchConfig
import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.init.FlipkartApplication
import varys.metadata.AppVersionInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID

object ImageSearchHelper {

    /**
     * Only the FLIPKART marketplace can have image search; any other value returns false without
     * reading config.
     */
    fun isEnabled(marketplace: String): Boolean {
        return if ("FLIPKART" == marketplace) FlipkartApplication.getConfigManager()
            .isImageSearchEnabled else false
    }

    fun createImageSearchUrlFromImageContext(
        imageContext: StyleInfo,
        marketplace: String,
        config: ImageSearchConfig?
    ): String {
        val url = StringBuffer()

        url.append("/search?")

        if (config != null && config.imageSearchReqParams != null) {
            // Example: params {a: "x y"} produce /search?a=x+y& before the marketplace fields; a
            // param that fails to encode is skipped and logged.
            for ((key, value) in config.imageSearchReqParams!!) {
                try {
                    url.append(key + "=" + URLEncoder.encode(value, "UTF-8") + "&")
                } catch (e: UnsupportedEncodingException) {
                    CrashLogger.logException(e)
                }
            }
        }

        // imageId, category and detectedCategories come from the StyleInfo title, font and icon
        // fields, and are appended without URL encoding.
        url.append("marketplace=").append(marketplace)
            .append("&imageId=").append(imageContext.title)
            .append("&category=").append(imageContext.font)
            .append("&detectedCategories=").append(imageContext.icon)

        return url.toString()
    }

    /**
     * Builds the page URI for the image-upload request: the configured request params
     * followed by a random uuid.
     */
    fun createImageUploadReqUri(config: ImageSearchConfig?): String {
        val url = StringBuffer()

        url.append("/search?")

        if (config != null && config.imageSearchReqParams != null) {
            for ((key, value) in config.imageSearchReqParams!!) {
                try {
                    url.append(key + "=" + URLEncoder.encode(value, "UTF-8") + "&")
                } catch (e: UnsupportedEncodingException) {
                    CrashLogger.logException(e)
                }
            }
        }

        // The random uuid makes every upload URI distinct; with no config the result is
        // /search?uuid= followed by a random UUID.
        url.append("uuid=").append(UUID.randomUUID())

        return url.toString()
    }

    fun getSelectedImagePath(uri: Uri, activity: HomeFragmentHolderActivity): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // A null cursor from the resolver returns null; otherwise the finally block closes the
        // cursor on every return path.
        val cursor: Cursor = activity.contentResolver.query(uri, projection, null, null, null) ?: return null
        try {
            //Get the column index of MediaStore.Images.Media.DATA:
            val column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            //Move to the first row
            if (column_index < 0 || !cursor.moveToFirst()) return null
            //Get the path
            val imagePath = cursor.getString(column_index)
            return imagePath //Return the path
        } finally {
            //Close cursor
            cursor.close()
        }
    }

    fun getVersion(context: Context): String {
        // The version sent is a fixed app version and framework version, not read from the
        // installed package.
        val info = AppVersionInfo().apply { appVersion = "910000"; frameworkVersion = "1.0" }

        val serializer = JsonUtils2.getSerializer(context)
        return serializer.serialize(info)
    }

    fun createPageRequest(pageUri: String): StateWrapper {
        val serialized = StateWrapper()
        serialized.name = pageUri
        val state = ItemState()
        // The average network speed is converted to Long and stored in the timestamp field.
        state.timestamp = FlipkartApplication.getRequestQueueHelper().getAverageNetworkSpeed()
            .toLong()
        serialized.state = state
        serialized.base = buildBrowseContext()
        return serialized
    }

    private fun buildBrowseContext(): WidgetDetails {
        val pageContext = WidgetDetails()
        // Fresh random UUIDs fill subtitle and title on each call, so no two page requests share
        // them.
        pageContext.subtitle = UUID.randomUUID().toString()
        pageContext.title = UUID.randomUUID().toString()
        pageContext.type = "BROWSE_PAGE"
        return pageContext
    }
}
