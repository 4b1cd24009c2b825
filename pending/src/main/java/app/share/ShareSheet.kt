package app.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import androidx.core.content.FileProvider
import app.cart.model.ApiEnvelope
import app.crash.CrashLogger
import app.model.banner.ProductPreview
import app.model.banner.TokenInfo
import app.model.item.ExpandableItem
import api.ApiCallback
import error.ErrorInfo
import app.request.ShareLinkRequest
import app.request.ShareRequest
import app.session.Call2
import com.flipkart.android.configmodel.AppShareConfig
import com.flipkart.shopsy.R
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageCache
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ScreenUtils
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Timer
import java.util.TimerTask

/**
 * Builds the list of share targets ([SharedApp]) from installed apps + the config overrides, and
 * fires the actual share intents.
 *
 * Owns no UI. The host passed as [parent] starts the share activities, copies links and supplies
 * the image loader used for the share thumbnail.
 */
class ShareSheet(
    val context: Context?,
    private val shareActionData: ExpandableItem,
    val parent: ShareHost?,
) {
    /** Share-config key for the "copy to clipboard" target. */
    private val clipboardKey: String by lazy { "copy.to.clipboard" }

    /** Share-config key for the default SMS app. */
    private val smsDefaultKey: String by lazy { "sms.default" }

    /** Share-config key for the mobile share target. */
    private val mobileKey: String by lazy { "mobile" }

    /** Analytics event logged when an image share is attempted. */
    private val thumbnailEventName: String = "share_sheet_thumbnail_image_download"

    /** the "success" param key of [thumbnailEventName]. */
    private val successValue: String = "success"

    /** Remote share configuration. */
    private val shareConfig: AppShareConfig? by lazy { FlipkartApplication.getConfigManager().getShareConfig() }

    /** fetched thumbnail bitmap used when sharing an image (may be null). */
    private var thumbnail: Bitmap? = null

    /**
     * The app-id map must be inverted before any lookup below, which all key it by package name or
     * by the config keys. The thumbnail load starts here so it has time to finish before a target
     * is pressed.
     */
    init {
        reverseAppIdsInAppConfig()
        context?.let { getThumbnailImage(it) }
    }

    /**
     * Build the share targets from the apps that can handle a plain-text share.
     */
    fun getAppsToShare(): List<SharedApp> {
        val appSharedList = ArrayList<SharedApp>()
        val defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.type = "text/plain"
        val pm = context?.packageManager
        val activitiesList = pm?.queryIntentActivities(intent, 0)

        activitiesList?.forEach { resInfo ->
            val activity = resInfo.activityInfo
            val sharedApp = SharedApp(
                resInfo.iconResource,
                null,
                resInfo.loadLabel(pm).toString(),
                null,
                activity.packageName,
                activity.name,
            )
            val appIdConfig = shareConfig?.appIdConfig
            // After inversion the map is keyed by package name, so this yields the platform id
            // configured for that package.
            if (appIdConfig != null && appIdConfig.containsKey(sharedApp.packageName)) {
                sharedApp.appId = shareConfig?.appIdConfig?.get(sharedApp.packageName)
            }
            // These checks run in order and each overwrites appId, so the default-SMS key wins
            // over a package mapping and the clipboard key wins over both.
            if (sharedApp.packageName == defaultSmsPackage) {
                sharedApp.appId = shareConfig?.appIdConfig?.get(smsDefaultKey)
            }
            if (sharedApp.className?.contains("SendTextToClipboardActivity") == true) {
                sharedApp.appId = shareConfig?.appIdConfig?.get(clipboardKey)
            }
            appSharedList.add(sharedApp)
        }
        return applyPlatformOverrides(appSharedList)
    }

    /**
     * Order [appSharedList] by the server-provided platform list: matching apps come first in the
     * platform order, a "copy to clipboard" entry or a placeholder entry is added for an available
     * platform without a matching app, and the remaining apps follow.
     */
    private fun applyPlatformOverrides(appSharedList: ArrayList<SharedApp>): ArrayList<SharedApp> {
        val children = shareActionData.children
        if (children.isNullOrEmpty()) return appSharedList

        val hierarchicalList = ArrayList<SharedApp>()
        children.forEach { platform ->
            val matched = ArrayList<SharedApp>()
            appSharedList.forEach { sharedApp ->
                if (sharedApp.appId.equals(platform.name, ignoreCase = true)) {
                    sharedApp.params = platform.extras
                    matched.add(sharedApp)
                }
            }
            // A platform with no installed app still gets an entry if it is the clipboard target
            // or is marked available. Otherwise it is dropped.
            if (matched.isEmpty() && platform.name == shareConfig?.appIdConfig?.get(clipboardKey)) {
                hierarchicalList.add(
                    SharedApp(
                        drawable = R.drawable.clipboard,
                        imgPath = null,
                        text = platform.title,
                        appId = platform.name,
                        packageName = null,
                        className = null,
                    )
                )
            } else if (matched.isEmpty() && platform.available) {
                hierarchicalList.add(
                    SharedApp(
                        drawable = null,
                        imgPath = platform.price,
                        text = platform.title,
                        appId = platform.name,
                        packageName = null,
                        className = null,
                        currency = platform.currency,
                    )
                )
            } else {
                hierarchicalList.addAll(matched)
                // Matched apps leave the pool, so an app appears at most once and only unmatched
                // apps are appended at the end.
                appSharedList.removeAll(matched)
            }
        }
        hierarchicalList.addAll(appSharedList)
        return hierarchicalList
    }

    /** Invoked when a share target is pressed. */
    fun onSharePlatformClicked(sharedPlatform: SharedApp) {
        val uriType = Uri.parse(shareActionData.url)
        // Apps without a configured platform id are reported by package name.
        val appId = sharedPlatform.appId ?: sharedPlatform.packageName
        val appIdParamKey = shareConfig?.appIdParamKey
        val url = uriType.buildUpon()
            .appendQueryParameter(appIdParamKey, appId)
            .build()
            .toString()

        // The visible flag selects whether the link is shortened before sharing.
        if (shareActionData.visible) {
            shareWithShortenedUrl(url, sharedPlatform)
        } else {
            createIntent(url, sharedPlatform)
        }
    }

    /**
     * Build and dispatch the share [Intent] for [url] (the final url) on [sharedPlatform]:
     * handles the clipboard target, the direct text/plain intent (delegated to [addIntentExtra]),
     * and the template URL fallback.
     */
    fun createIntent(url: String, sharedPlatform: SharedApp) {
        val packageName = sharedPlatform.packageName
        val className = sharedPlatform.className
        var str2 = url
        shareActionData.title?.let { str2 = "$it\n$str2" }

        if (sharedPlatform.appId == shareConfig?.appIdConfig?.get(clipboardKey)) {
            parent?.performCopyLinkAction(str2, shareActionData.title)
        } else if (packageName != null && className != null) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.putExtra(Intent.EXTRA_TEXT, str2)
            shareActionData.subtitle?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
            intent.type = "text/plain"
            intent.component = ComponentName(packageName, className)
            addIntentExtra(sharedPlatform, intent)
        } else {
            val templateURL = sharedPlatform.templateUrl
            if (!templateURL.isNullOrEmpty()) {
                var replacedURL = templateURL.replace("\${url}", url, ignoreCase = true)
                if (!replacedURL.startsWith("http://") && !replacedURL.startsWith("https://")) {
                    replacedURL = "http://$replacedURL"
                }
                parent?.startShareActivity(Intent(Intent.ACTION_VIEW, Uri.parse(replacedURL)))
            }
        }
    }

    /**
     * Add per-platform "extras" to [intent] (using the configured extra-intent keys) and fire it,
     * either with the image ([shareWithImage]) or as a plain text share.
     */
    fun addIntentExtra(sharedPlatform: SharedApp, intent: Intent) {
        // Only param keys that have a mapped extra name for this platform's appId are added; the
        // rest are ignored.
        sharedPlatform.params?.takeIf { it.isNotEmpty() }?.forEach { (key, value) ->
            shareConfig?.extraIntent?.get(sharedPlatform.appId)?.get(key)
                ?.let { intent.putExtra(it, value) }
        }
        // Image sharing is decided by package name, not appId.
        if (shareConfig?.appsToSupportImageShare?.contains(sharedPlatform.packageName) == true) {
            shareWithImage(thumbnail, intent)
        } else {
            parent?.startShareActivity(intent)
        }
    }

    /**
     * Attach the thumbnail image (via FileProvider) to [intent] before launching the share activity.
     * Logs an analytics event with whether the thumbnail was available.
     */
    fun shareWithImage(bitmap: Bitmap?, intent: Intent) {
        val ctx = this.context
        val bundle = Bundle()
        // The analytics event records whether a thumbnail had loaded when the share was made.
        bundle.putBoolean(successValue, bitmap != null)
        CrashLogger.logCustomEvents(thumbnailEventName, bundle)

        // Without a bitmap or context, the share still goes ahead as plain text.
        if (bitmap == null || ctx == null) {
            parent?.startShareActivity(intent)
            return
        }

        var fileOutputStream: FileOutputStream? = null
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        try {
            try {
                val timeStampInMiliSeconds = ScreenUtils.getCurrentLinuxTimeStampInMiliSeconds()
                val file = File("${ImageCache.getInstance(ctx).diskCache?.directoryPath}/$timeStampInMiliSeconds.jpg")
                // The file is named by the current millisecond. If it already exists, nothing is
                // attached and the intent stays text/plain.
                if (file.createNewFile()) {
                    fileOutputStream = FileOutputStream(file)
                    fileOutputStream.write(byteArrayOutputStream.toByteArray())
                    // The type switches to image only once the file is written, so a failed write
                    // leaves a text share.
                    intent.type = "image/*"
                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(ctx, "com.flipkart.shopsy.provider", file)
                    )
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } catch (exception: Exception) {
                CrashLogger.logException(exception)
            }
        } finally {
            // This runs in finally, so the share activity starts even if writing the image threw.
            parent?.startShareActivity(intent)
            try {
                fileOutputStream?.close()
            } catch (exception2: IOException) {
                CrashLogger.logException(exception2)
            }
        }
    }

    /**
     * Ask the server for a shortened url for [url], but cap the wait at the configured timeout;
     * if the call doesn't return in time, fall back to the long url. Either way continue to
     * [createIntent].
     */
    fun shareWithShortenedUrl(url: String, sharedPlatform: SharedApp) {
        val request = ShareRequest()
        request.url = url
        val timer = Timer()
        val urlShortenerCall = FlipkartApplication.getMAPIHttpService().getShortenedUrl(request)
        val callback = object : ApiCallback<ApiEnvelope<TokenInfo>, ApiEnvelope<Any>> {

            override fun onSuccess(
                call: Call2<ApiEnvelope<TokenInfo>, ApiEnvelope<Any>>?,
                response: Response<ApiEnvelope<TokenInfo>>?,
            ) {
                // A missing body or url falls back to the long url.
                val finalUrl = response?.body()?.response?.url ?: url
                // Cancelling the timer stops the fallback task so the share is not started a
                // second time.
                timer.cancel()
                createIntent(finalUrl, sharedPlatform)
            }

            // Failure does nothing here; the timer task supplies the long-url fallback when it
            // fires.
            override fun onFailure(
                call: Call2<ApiEnvelope<TokenInfo>, ApiEnvelope<Any>>?,
                errorInfo: ErrorInfo<ApiEnvelope<Any>>,
            ) {
            }

            override fun performUpdate(response: Response<ApiEnvelope<TokenInfo>>?) {}
        }
        urlShortenerCall.enqueue(callback)

        // The wait is in milliseconds, 250 when no config is present.
        val timeout = shareConfig?.applicationState ?: 250L
        val task = object : TimerTask() {

            // This runs on the Timer's own background thread, not the caller's. Cancelling the
            // call keeps a late response from starting the share a second time.
            override fun run() {
                urlShortenerCall.cancel()
                createIntent(url, sharedPlatform)
            }
        }
        timer.schedule(task, timeout)
    }

    /**
     * Load the product preview for [productUrl]; [onSuccess] receives the preview (or null),
     * [onFailure] is called when the request fails.
     */
    fun getPreviewData(
        productUrl: String?,
        onSuccess: (ProductPreview?) -> Unit,
        onFailure: () -> Unit,
    ) {
        val request = ShareLinkRequest()
        // Preview requests always use the "mobile" channel.
        request.channel = mobileKey
        request.url = productUrl
        val callback = object : ApiCallback<ApiEnvelope<ProductPreview>, ApiEnvelope<Any>> {

            override fun onFailure(
                call: Call2<ApiEnvelope<ProductPreview>, ApiEnvelope<Any>>?,
                errorInfo: ErrorInfo<ApiEnvelope<Any>>,
            ) {
                onFailure.invoke()
            }

            override fun onSuccess(
                call: Call2<ApiEnvelope<ProductPreview>, ApiEnvelope<Any>>?,
                response: Response<ApiEnvelope<ProductPreview>>?,
            ) {
                onSuccess.invoke(response?.body()?.response)
            }

            override fun performUpdate(response: Response<ApiEnvelope<ProductPreview>>?) {}
        }
        FlipkartApplication.getMAPIHttpService().getProductPreview(request).enqueue(callback)
    }

    /**
     * Invert the share config's app-id map once, so that it is keyed by its former values.
     */
    fun reverseAppIdsInAppConfig() {
        // The flag makes the inversion happen once per config object; inverting again would
        // restore the original keys and break every lookup. If two keys share a value, the one
        // iterated last wins.
        val config = shareConfig
        if (config == null || config.isAppIdConfigReversed) return

        val map = HashMap<String, String>()
        config.appIdConfig?.forEach { (key, value) -> map[value] = key }
        config.appIdConfig = map
        config.isAppIdConfigReversed = true
    }

    /**
     * Load the share image of [shareActionData] into [thumbnail]; a missing size is taken from
     * the share config (600x800 by default).
     */
    fun getThumbnailImage(mContext: Context) {
        shareActionData.imageUrl?.let { imageUrl ->
            val fkRukminiRequest = FkRukminiRequest(imageUrl)
            // A size of 0 is treated as unset and replaced from config, 600 wide or 800 high by
            // default.
            if (fkRukminiRequest.getWidth() == 0) {
                fkRukminiRequest.setWidth(shareConfig?.defaultImageWidth ?: 600)
            }
            if (fkRukminiRequest.getHeight() == 0) {
                fkRukminiRequest.setHeight(shareConfig?.defaultImageHeight ?: 800)
            }
            // The bitmap arrives asynchronously. A share made before it arrives sees a null
            // thumbnail and goes out as text.
            parent?.getSatyabhamaBuilder()
                ?.loadBitmap(fkRukminiRequest)
                ?.override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                ?.listener(ImageUtils.getImageLoadListener(mContext))
                ?.into { bitmap -> thumbnail = bitmap }
        }
    }

}
