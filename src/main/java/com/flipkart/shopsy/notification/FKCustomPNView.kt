/*
 * Builds themed custom notification layouts (image, text and countdown-timer variants) with
 * RemoteViews on top of ImagePNView, and keeps them updated until the notification expires.
 * styleNotificationBasedOnType is the entry point: it fetches a theme and calls
 * createCustomImageNotification or createCustomTextNotification. Those calls fill
 * collapsedCustomView, then createExpandedCustomNotification fills expandedCustomView, and both
 * are attached to the same builder. The timer and showInlineImage fields are set while the
 * collapsed view is chosen and are read by every later step, so that order must hold. Images load
 * asynchronously and land in processImageResult, which re-posts the notification; styleProgressBar
 * later advances the timer's progress bar on the builder's stored views.
 */
package com.flipkart.shopsy.notification

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import app.crash.CrashLogger
import com.flipkart.android.configmodel.NotificationTheme
import com.flipkart.mapi.model.notification.NotificationTypeEnum
import com.flipkart.pushnotification.PushNotificationHolder
import com.flipkart.pushnotification.receivers.FCMIntentReceiver
import com.flipkart.shopsy.R
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ImageUtils
import app.notification2.CachedImage
import app.notification2.NotificationWrapper
import app.notification3.NotificationUtils

import java.text.SimpleDateFormat
import java.util.Calendar

open class FKCustomPNView(context: Context) : ImagePNView(context) {
    /**
     * Set by the create or init methods before any styling call; reading it earlier throws,
     * because it is lateinit.
     */
    lateinit var collapsedCustomView: RemoteViews
    /**
     * Assigned only in the Image and Text branches of createExpandedCustomNotification.
     */
    lateinit var expandedCustomView: RemoteViews
    /**
     * Milliseconds from now until the expiry time, recomputed by each setupProgressBar call.
     */
    var elapsedRealtimeOffset: Long = 0
    /**
     * Switches the whole build to the countdown layouts. Only initTimerNotification sets it, and
     * no method here sets it back to false.
     */
    var timer = false
    /**
     * Style tokens that applyStyle compares against the theme's style strings. Any other non-null
     * token falls back to a NORMAL span.
     */
    val BOLD: String? = "BOLD"
    val ITALIC: String? = "ITALIC"
    val BOLD_ITALIC: String? = "BOLD_ITALIC"
    val dotCharacter: String? = "•"
    val dismiss: String? = "Dismiss"
    /**
     * Milliseconds per progress unit when the countdown is split into 10000 steps. It starts at 1
     * so it is never a zero divisor.
     */
    var progressBarDiv = 1L
    /**
     * Cleared for the NO_INLINE_IMAGE and timer layouts so that setUpTheme skips the inline image
     * download.
     */
    var showInlineImage = true


    fun createCustomImageNotification(
        notificationTheme: NotificationTheme,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        // A blank theme type leaves layoutType null, and the else branch then picks the legacy
        // right-image layout.
        var layoutType: NotificationThemeLayoutType? = null
        if (!TextUtils.isEmpty(notificationTheme.type)) {
            layoutType = NotificationThemeLayoutType.fromString(notificationTheme.type)
        }
        when (layoutType) {
            NotificationThemeLayoutType.NO_INLINE_IMAGE -> {
                collapsedCustomView =
                    RemoteViews(context.packageName, R.layout.custom_style_no_inline_image)
                collapsedCustomView.setImageViewBitmap(
                    R.id.logo_icon,
                    NotificationUtils.drawableToBitmap(
                        context.getDrawable(R.drawable.logo_transparent),
                        96
                    )
                )
                // This layout has no inline image slot, so the download is suppressed.
                showInlineImage = false
            }

            // Sets collapsedCustomView, timer and showInlineImage itself, before setUpTheme reads
            // them.
            NotificationThemeLayoutType.TIMER -> initTimerNotification(
                notificationData,
                builder
            )

            // API 31 and above get separate layouts from older versions.
            NotificationThemeLayoutType.LEFT_IMAGE_50_50 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                collapsedCustomView =
                    RemoteViews(context.packageName, R.layout.custom_style_left_5050)
            } else {
                collapsedCustomView =
                    RemoteViews(context.packageName, R.layout.custom_style_left_5050_legacy)
            }

            NotificationThemeLayoutType.RIGHT_IMAGE_50_50 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                collapsedCustomView =
                    RemoteViews(context.packageName, R.layout.custom_style_right_5050)
            } else {
                collapsedCustomView =
                    RemoteViews(context.packageName, R.layout.custom_style_right_5050_legacy)
            }

            NotificationThemeLayoutType.LEFT_IMAGE_60_40 -> collapsedCustomView =
                RemoteViews(context.packageName, R.layout.custom_style_left_5050)

            NotificationThemeLayoutType.RIGHT_IMAGE_60_40 -> collapsedCustomView =
                RemoteViews(context.packageName, R.layout.custom_style_right_5050)

            else -> collapsedCustomView =
                RemoteViews(context.packageName, R.layout.custom_style_right_5050_legacy)
        }
        // Applies the title, message, inline image and expanded view to whichever collapsed layout
        // was chosen above.
        setUpTheme(notificationTheme, notificationData, builder)
    }

    fun createCustomTextNotification(
        notificationTheme: NotificationTheme,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        // The text path does not go through setUpTheme, so no inline image is requested here.
        collapsedCustomView =
            RemoteViews(
                context.packageName,
                R.layout.custom_style_text
            )
        // Called before background and text styling, so on pre-S versions the icon and timestamp
        // are already filled in.
        setUpAppInfo(collapsedCustomView, notificationTheme.color, notificationData)
        if (!TextUtils.isEmpty(notificationTheme.backgroundColor)) {
            collapsedCustomView.setInt(
                R.id.custom_style_text_parent,
                "setBackgroundColor",
                Color.parseColor(notificationTheme.backgroundColor)
            )
        }
        applyStyle(
            collapsedCustomView,
            R.id.title,
            notificationData.getTitle(),
            notificationTheme.title.color,
            notificationTheme.title.titleStyle
        )
        applyStyle(
            collapsedCustomView,
            R.id.message,
            notificationData.getMessage(),
            notificationTheme.color,
            notificationTheme.messageStyle
        )
        // Sets the builder's collapsed content view to the text layout.
        builder.setContent(collapsedCustomView)
        createExpandedCustomNotification(notificationTheme, notificationData, builder)
    }


    /**
     * Builds the expanded view that pairs with the collapsed one. It must run after the collapsed
     * view is set up, because it reads the timer flag set earlier. Open so subclasses can replace
     * it.
     */
    open fun createExpandedCustomNotification(
        notificationTheme: NotificationTheme,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        var bigImage: CachedImage<*>
        when (notificationData.notificationType) {
            NotificationTypeEnum.Image -> {
                // A timer on API 31 and above uses its own layout. An older-version timer reuses
                // the normal expanded layout and reveals its hidden timer views below.
                expandedCustomView = RemoteViews(
                    context.packageName,
                    if (timer && isAndroid12OrAbove()) R.layout.expanded_timer_custom_style else R.layout.expanded_custom_style
                )
                applyStyle(
                    expandedCustomView,
                    R.id.message,
                    notificationData.getSummary(),
                    notificationTheme.color,
                    notificationTheme.summaryStyle
                )
                // The tag is how processImageResult knows to place this bitmap into
                // expandedCustomView rather than the collapsed view.
                bigImage = getBigImageBitMap(notificationData)
                bigImage.setTag("BIG_IMAGE")
                downloadImage(bigImage, builder, notificationData)
                if (timer && isAndroid12OrAbove()) {
                    if (isProgressbarinPNEnabled()) {
                        expandedCustomView.setViewVisibility(R.id.progressBar, View.VISIBLE)
                    }
                    // Passes true so that the title is not copied into the message slot and
                    // instead gets the progress-bar title color.
                    setUpThemeForAndroid12AndAboveTimer(
                        notificationTheme,
                        expandedCustomView,
                        notificationData,
                        true
                    )
                    // CTAs and the countdown are wired into the expanded view, separately from the
                    // collapsed one.
                    setupCTAs(expandedCustomView, notificationData)
                    // For a timer image notification, this is the second setupProgressBar call,
                    // after the one in initTimerNotification. The alarm and the saved timer id
                    // calls therefore run again.
                    setupProgressBar(expandedCustomView, notificationData, builder)
                } else if (timer) {
                    // Pre-S timer: the generic expanded layout keeps these views hidden until a
                    // timer is active.
                    expandedCustomView.setViewVisibility(R.id.progressBar, View.VISIBLE)
                    expandedCustomView.setViewVisibility(R.id.timer, View.VISIBLE)
                    expandedCustomView.setViewVisibility(R.id.cta_container, View.VISIBLE)
                    setupCTAs(expandedCustomView, notificationData)
                    setupProgressBar(expandedCustomView, notificationData, builder)
                } else {
                    expandedCustomView.setViewVisibility(
                        R.id.message,
                        View.VISIBLE
                    )
                }
            }

            NotificationTypeEnum.Text -> {
                expandedCustomView =
                    RemoteViews(context.packageName, R.layout.expanded_custom_style_text)
                // Text notifications show the message extra in the summary slot of the expanded
                // layout.
                applyStyle(
                    expandedCustomView,
                    R.id.summary,
                    notificationData.getMessageExtra(),
                    notificationTheme.color,
                    notificationTheme.messageStyle
                )
            }

            else -> {}
        }
        // On API 31 and above the timer path has already styled the title in
        // setUpThemeForAndroid12AndAboveTimer, so restyling here would override the color set
        // there.
        if (!timer || !isAndroid12OrAbove()) {
            applyStyle(
                expandedCustomView,
                R.id.title,
                notificationData.getTitle(),
                notificationTheme.title.color,
                notificationTheme.title.titleStyle
            )
        }
        setUpAppInfo(expandedCustomView, notificationTheme.color, notificationData)
        if (!TextUtils.isEmpty(notificationTheme.backgroundColor)) {
            expandedCustomView.setInt(
                R.id.custom_style_parent,
                "setBackgroundColor", Color.parseColor(notificationTheme.backgroundColor)
            )
        }
        // Registers the expanded layout with the builder.
        builder.setCustomBigContentView(expandedCustomView)
    }


    /**
     * Starts an async load of the inline image. The result reaches processImageResult tagged
     * INLINE_IMAGE.
     */
    fun downloadInlineImage(
        showInlineImage: Boolean,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        if (showInlineImage) {
            val inlineImageBitMap = getInlineImageBitmap(notificationData)
            inlineImageBitMap.setTag("INLINE_IMAGE")
            downloadImage(inlineImageBitMap, builder, notificationData)
        }
    }


    /**
     * expiry is in seconds, and 20 seconds of grace is added. For example, if expiry is 60 s ahead
     * of now, the result is 60000 + 20000 = 80000 ms.
     */
    fun getExpiryDuration(notificationData: NotificationWrapper): Long {
        return notificationData.expiry * 1000 - System.currentTimeMillis() + 20000
    }

    /**
     * Creates only the image request; the bitmap arrives later through processImageResult. The URL
     * is resolved from the notification's bigImage field.
     */
    fun getInlineImageBitmap(notificationData: NotificationWrapper): CachedImage<FkRukminiRequest> {
        val largeImage: CachedImage<FkRukminiRequest> = CachedImage()
        largeImage.setUrl(ImageUtils.getImageUrl(context, notificationData.bigImage))
        return largeImage
    }

    open fun initTimerNotification(
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        // setTimeoutAfter exists only from API 26. It makes the system drop the notification after
        // the expiry plus the grace period.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setTimeoutAfter(getExpiryDuration(notificationData))
        }
        showInlineImage = false
        timer = true
        // API 30 and below: a layout with a logo and CTA buttons in the collapsed view. API 31 and
        // above: the layout depends on the remote progress-bar flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            collapsedCustomView =
                RemoteViews(
                    context.packageName, R.layout.custom_style_timer
                )
            collapsedCustomView.setImageViewBitmap(
                R.id.logo_icon,
                NotificationUtils.drawableToBitmap(
                    context.getDrawable(R.drawable.logo_transparent),
                    96
                )
            )
            setupCTAs(collapsedCustomView, notificationData)
        } else {
            collapsedCustomView =
                RemoteViews(
                    context.packageName,
                    if (isProgressbarinPNEnabled()) R.layout.progess_bar_custom_timer_style else R.layout.custom_timer_style
                )
        }
        // Starts the countdown and the expiry alarm on the collapsed view.
        setupProgressBar(collapsedCustomView, notificationData, builder)
    }

    fun isAndroid12OrAbove(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * Reads the remote config flag on every call, so one build can see different values if the
     * config changes partway through.
     */
    fun isProgressbarinPNEnabled(): Boolean {
        return FlipkartApplication.getConfigManager().isProgressbarInPNEnabled()
    }

    /**
     * Callback for async image loads. A missing bitmap, builder or data leaves the notification as
     * it is.
     */
    override fun processImageResult(
        result: CachedImage<*>?,
        builder: NotificationCompat.Builder?,
        notificationData: NotificationWrapper?
    ) {
        if (result != null && result.bitmap != null && builder != null && notificationData != null) {
            // The tag set before the download chooses the target view; an unknown tag places no
            // bitmap but still re-notifies.
            if (result.tag == "INLINE_IMAGE") collapsedCustomView.setImageViewBitmap(
                R.id.inline_image,
                result.bitmap
            ) else if (result.tag == "BIG_IMAGE") expandedCustomView.setImageViewBitmap(
                R.id.bigImage,
                result.bitmap
            )
            // Re-posts the notification with the same builder so that the newly set bitmap shows.
            // The id's hash is the numeric notification id, so it replaces the existing entry.
            PushNotificationHolder.instance.notify(
                notificationData.notificationId!!.toString(),
                notificationData.notificationId.hashCode(),
                builder,
                notificationData.getChannelId(getNotificationManager())
            )
        }
    }


    /**
     * Fills the app icon, timestamp and, for timers, subtitle rows of a custom layout. On API 31
     * and above the system draws its own header, so these rows are hidden.
     */
    fun setUpAppInfo(
        notificationView: RemoteViews,
        titleColor: String?,
        notificationData: NotificationWrapper
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationView.setViewVisibility(R.id.app_icon, View.GONE)
            notificationView.setViewVisibility(R.id.message_timestamp, View.GONE)
        } else {
            if (timer) {
                // For a summary "Sale ends", the subtitle reads "•   Sale ends   •".
                val summary =
                    dotCharacter + "   " + notificationData.getSummary() + "   " + dotCharacter
                notificationView.setViewVisibility(R.id.subTitleTimer, View.VISIBLE)
                notificationView.setTextViewText(R.id.subTitleTimer, summary)
                if (!TextUtils.isEmpty(titleColor)) {
                    notificationView.setTextColor(R.id.subTitleTimer, Color.parseColor(titleColor))
                }
            }

            if (DeliveryMessageTypes.checkIfDarkModeEnabled(context)) {
                notificationView.setImageViewResource(
                    R.id.app_icon,
                    R.drawable.fk_notification_logo
                )
            } else {
                notificationView.setImageViewResource(
                    R.id.app_icon,
                    R.drawable.fk_notification_logo
                )
            }

            // Time of building, in 12-hour format, for example "03:07 PM". The pattern has no
            // explicit locale, so the device default is used.
            val df = SimpleDateFormat("hh:mm a")

            val calendar = Calendar.getInstance()

            val date = df.format(calendar.time)
            notificationView.setTextViewText(R.id.message_timestamp, date)
            // Color.parseColor throws IllegalArgumentException for a malformed color, here and in
            // every other themed setter.
            if (!TextUtils.isEmpty(titleColor)) {
                notificationView.setTextColor(R.id.message_timestamp, Color.parseColor(titleColor))
            }
        }
    }

    /**
     * Shared styling for all collapsed image layouts. It runs after the layout is picked, then
     * attaches the collapsed view and builds the expanded one.
     */
    fun setUpTheme(
        notificationTheme: NotificationTheme,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        setUpAppInfo(collapsedCustomView, notificationTheme.color, notificationData)

        if (!TextUtils.isEmpty(notificationTheme.backgroundColor)) {
            collapsedCustomView.setInt(
                R.id.custom_style_logo_parent,
                "setBackgroundColor",
                Color.parseColor(notificationTheme.backgroundColor)
            )
        }
        applyStyle(
            collapsedCustomView,
            R.id.title,
            notificationData.getTitle(),
            notificationTheme.title.color,
            notificationTheme.title.titleStyle
        )

        // Non-timer layouts show the message. Timer layouts on API 31 and above get the timer
        // styling. Older timer layouts keep their message slot unstyled.
        if (!this.timer) {
            applyStyle(
                collapsedCustomView,
                R.id.message,
                notificationData.getMessage(),
                notificationTheme.color,
                notificationTheme.messageStyle
            )
        } else if (isAndroid12OrAbove()) {
            setUpThemeForAndroid12AndAboveTimer(
                notificationTheme,
                collapsedCustomView,
                notificationData,
                false
            )
        }

        // Runs before the collapsed view is attached to the builder; the download result is
        // applied later through processImageResult.
        downloadInlineImage(showInlineImage, notificationData, builder)
        builder.setCustomContentView(collapsedCustomView)
        createExpandedCustomNotification(notificationTheme, notificationData, builder)
    }

    /**
     * The parameter collapsedCustomView shadows the field, so this styles whichever view is
     * passed, collapsed or expanded. The title is styled with a null style, so no span is applied.
     */
    fun setUpThemeForAndroid12AndAboveTimer(
        notificationTheme: NotificationTheme,
        collapsedCustomView: RemoteViews,
        notificationData: NotificationWrapper,
        showTitleInMessage: Boolean
    ) {
        applyStyle(
            collapsedCustomView,
            R.id.title,
            notificationData.getTitle(),
            notificationTheme.title.color,
            null
        )
        // The collapsed view (false) shows the message. The expanded view (true) instead recolors
        // the title with the progress-bar title color.
        if (!showTitleInMessage) {
            applyStyle(
                collapsedCustomView,
                R.id.message,
                notificationData.getMessage(),
                notificationTheme.color,
                notificationTheme.messageStyle
            )
        } else {
            collapsedCustomView.setTextColor(
                R.id.title,
                Color.parseColor(notificationTheme.titleColorInProgressbar)
            )
        }

        // With the progress-bar flag on, the timer takes progress-bar colors and loses its
        // padding. Otherwise the timer gets a background that depends on day or night mode.
        if (isProgressbarinPNEnabled()) {
            collapsedCustomView.setTextColor(R.id.timer, Color.parseColor(notificationTheme.timerColorInProgressbar))
            collapsedCustomView.setTextColor(R.id.title, Color.parseColor(notificationTheme.titleColorInProgressbar))
            collapsedCustomView.setViewPadding(R.id.timer, 0, 0, 0, 0)
        } else {
            val isDarkModeOn = isNightMode(context)
            if (isDarkModeOn) {
                collapsedCustomView.setInt(R.id.timer, "setBackgroundResource", R.drawable.custom_timer_background_dark)
                // With no message text, the title container loses its padding and the timer text
                // grows to font_20, so the title and timer fill the row.
                if (TextUtils.isEmpty(notificationData.getMessage())) {
                    collapsedCustomView.apply {
                        setTextColor(R.id.title, Color.parseColor(notificationTheme.titleColorInProgressbar))
                        setViewPadding(R.id.title_container, 0, 0, 0, 0)
                        setTextViewTextSize(
                            R.id.timer,
                            TypedValue.COMPLEX_UNIT_PX,
                            context.resources.getDimension(R.dimen.font_20)
                        )
                    }
                }
            } else {
                if (TextUtils.isEmpty(notificationData.getMessage())) {
                    collapsedCustomView.setViewPadding(R.id.title_container, 0, 0, 0, 0)
                }
                collapsedCustomView.setInt(R.id.timer, "setBackgroundResource", R.drawable.custom_timer_background)
            }

            // Runs for both day and night, after the background is set.
            collapsedCustomView.setTextColor(R.id.timer, Color.parseColor(notificationTheme.timerColor))
        }
    }

    /**
     * Compares the night bits of uiMode with UI_MODE_NIGHT_YES. A null resources or configuration
     * gives false.
     */
    private fun isNightMode(context: Context): Boolean {
        val resources = context.resources
        val configuration = resources?.configuration
        val currentNightMode = configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Parses actions from the payload JSON. Every action writes to the same R.id.cta view, so with
     * several actions the last one's title and intent remain. A Dismiss button is always added.
     */
    fun setupCTAs(
        timerView: RemoteViews,
        notificationData: NotificationWrapper
    ) {
        val actionsRequest =
            NotificationUtils.castJsonToNotificationActions(
                notificationData.getPayloadString()
            )

        // If parsing gives null, no CTA is shown, but the Dismiss button below is still set up.
        if (actionsRequest != null) {
            for (action in actionsRequest.actions) {
                timerView.setTextViewText(R.id.cta, action.title)
                timerView.setViewVisibility(R.id.cta, View.VISIBLE)
                val data =
                    PushNotificationHolder.getSerializer().serializeAction(
                        action.action
                    )
                val eventName: String? = action.ctaId
                timerView.setOnClickPendingIntent(
                    R.id.cta,
                    PushNotificationHolder.instance.buildPendingIntentForAction(
                        data,
                        action.omniture,
                        notificationData.notificationId,
                        notificationData.messageId,
                        notificationData.contextId,
                        action.isDoDismissOnClick,
                        notificationData.abIds,
                        eventName
                    )
                )
            }
        }
        timerView.setTextViewText(R.id.cancel, dismiss)
        timerView.setViewVisibility(R.id.cancel, View.VISIBLE)
        // Hook that does nothing here; subclasses can override it to recolor the buttons for dark
        // or light mode.
        setCTAColorBasedOnMode(timerView)
        timerView.setOnClickPendingIntent(
            R.id.cancel,
            PushNotificationHolder.instance.buildPendingIntentForCancel(
                notificationData
            )
        )
    }

    /**
     * Starts the visible countdown and schedules the expiry alarm. It also records the
     * notification id as a timer notification and makes later updates silent.
     */
    fun setupProgressBar(
        view: RemoteViews,
        notificationData: NotificationWrapper,
        builder: NotificationCompat.Builder
    ) {
        elapsedRealtimeOffset =
            notificationData.expiry * 1000 - System.currentTimeMillis()
        // For example, 600000 ms left gives a divisor of 60, so each of the 10000 progress steps
        // is 60 ms. Under 10 s left gives 0 here; styleProgressBar raises a 0 divisor to 1.
        progressBarDiv = elapsedRealtimeOffset / 10000
        NotificationUtils.setAlarm(
            context,
            notificationData,
            "expiry_notification_alarm_received",
            PushNotificationHolder.config.isExactTimerAlarm
        )
        // The chronometer's base is the elapsed-realtime moment of expiry plus the same 20 s grace
        // used by getExpiryDuration. Elapsed realtime is used so that wall-clock changes don't
        // shift it.
        view.setLong(
            R.id.timer,
            "setBase", SystemClock.elapsedRealtime() + elapsedRealtimeOffset + 20000
        )
        view.setBoolean(R.id.timer, "setStarted", true)
        // The bar starts empty with a maximum of 10000; styleProgressBar moves it forward later.
        view.setProgressBar(R.id.progressBar, 10000, 0, false)
        PushNotificationHolder.instance.preferenceManager.saveTimerNotificationIds(
            notificationData.notificationId
        )
        // Keeps the repeated re-notifications from progress updates from alerting each time.
        builder.setNotificationSilent()

        if (notificationData.isStickyNotification) {
            // Sticky timer notifications cannot be swiped away.
            builder.setOngoing(true)
        }
    }


    /**
     * After the parent posts the notification, a timer notification sends an explicit broadcast to
     * FCMIntentReceiver with the notification's data map as a string, which starts the periodic
     * countdown updates.
     */
    override fun showNotification(
        builder: NotificationCompat.Builder,
        notificationData: NotificationWrapper
    ) {
        super.showNotification(builder, notificationData)
        if (timer) {
            val intentFilter = Intent(context, FCMIntentReceiver::class.java)
            intentFilter.action = "start_countdown_timer"
            intentFilter.putExtra(
                "map_data",
                NotificationUtils.getStringFromMap(notificationData.data)
            )
            context.sendBroadcast(intentFilter)
        }
    }

    /**
     * Without a theme, or for types other than Image and Text, the parent's styling is used
     * unchanged.
     */
    override fun styleNotificationBasedOnType(
        builder: NotificationCompat.Builder,
        notificationData: NotificationWrapper
    ) {
        val notificationTheme =
            DeliveryMessageTypes.getNotificationTheme(
                notificationData,
                context
            )
        if (notificationTheme != null) {
            when (notificationData.notificationType) {
                NotificationTypeEnum.Image -> {
                    createCustomImageNotification(notificationTheme, notificationData, builder)
                    this.buildForActions(notificationData, builder)
                }

                NotificationTypeEnum.Text -> {
                    createCustomTextNotification(notificationTheme, notificationData, builder)
                    this.buildForActions(notificationData, builder)
                }

                else -> super.styleNotificationBasedOnType(builder, notificationData)
            }
        } else {
            super.styleNotificationBasedOnType(builder, notificationData)
        }
    }

    /**
     * Advances the timer's progress bar on the builder's stored views and re-posts. diff is the
     * remaining time in ms and duration is the total. For example, duration 600000 and diff 300000
     * give a divisor of 60 and progress (600000 - 300000) / 60 = 5000.
     */
    override fun styleProgressBar(
        notificationData: NotificationWrapper,
        progressBarMax: Int,
        diff: Long,
        builder: NotificationCompat.Builder,
        duration: Long
    ) {
        progressBarDiv = duration / 10000
        // Durations under 10000 ms give 0 here; 1 keeps the division below valid, and the progress
        // then equals the elapsed milliseconds.
        if (progressBarDiv == 0L) {
            progressBarDiv = 1
        }
        val progress = ((duration - diff) / progressBarDiv).toInt()

        // alertTime is a threshold in seconds. A non-numeric value gives null, and the bar is then
        // only updated.
        val beforeTime = notificationData.alertTime.toLongOrNull()

        if (beforeTime != null) {
            // Once the remaining time drops under the threshold, the bar switches to progressBar1.
            // On API 31 and above without the progress-bar flag, the method returns without
            // re-posting.
            if (diff.toInt().toLong() < (beforeTime * 1000)) {
                if (isProgressbarinPNEnabled() || !isAndroid12OrAbove()) {
                    showProgressBar(builder.contentView, progressBarMax, progress)
                    showProgressBar(builder.bigContentView, progressBarMax, progress)
                } else {
                    return
                }
            } else {
                updateProgressBar(builder.contentView, R.id.progressBar, progressBarMax, progress)
                updateProgressBar(builder.bigContentView, R.id.progressBar, progressBarMax, progress)
            }
        } else {
            updateProgressBar(builder.contentView, R.id.progressBar, progressBarMax, progress)
            updateProgressBar(builder.bigContentView, R.id.progressBar, progressBarMax, progress)
        }
        // Re-posts the stored builder under the same id so that the updated views show.
        PushNotificationHolder.instance.notify(
            notificationData.notificationId!!.toString(),
            notificationData.notificationId.hashCode()
        )
        // Logs which of the two builder views is missing, using the message id to identify the
        // notification.
        if (builder.contentView == null || builder.bigContentView == null) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("Push notification builder error.")
                .append(builder.contentView == null || builder.bigContentView == null)
                .append(". MessageId = ")
                .append(notificationData.messageId)
            CrashLogger.logMessage(stringBuilder.toString())
        }
    }

    /**
     * Hides the normal bar and shows progressBar1 at the same progress, for the alert phase near
     * expiry.
     */
    private fun showProgressBar(remoteView: RemoteViews?, maxLimit: Int, progress: Int) {
        if (remoteView != null) {
            remoteView.setViewVisibility(R.id.progressBar, View.GONE)
            updateProgressBar(remoteView, R.id.progressBar1, maxLimit, progress)
            remoteView.setViewVisibility(R.id.progressBar1, View.VISIBLE)
        }
    }

    private fun updateProgressBar(
        remoteView: RemoteViews?,
        viewID: Int,
        maxLimit: Int,
        progress: Int
    ) {
        if (remoteView != null) {
            remoteView.setProgressBar(viewID, maxLimit, progress, false)
        }
    }

    /**
     * Writes text into a RemoteViews TextView with an optional color and a whole-text style span.
     * Empty or null text hides the view instead. A null style adds no span; an unknown style adds
     * a NORMAL span.
     */
    fun applyStyle(
        notificationView: RemoteViews,
        viewId: Int,
        text: String?,
        color: String?,
        style: String?,
        justifyText: Boolean = false
    ) {
        if (!TextUtils.isEmpty(text)) {
            val ssb = SpannableStringBuilder(text)
            if (!TextUtils.isEmpty(color)) {
                notificationView.setTextColor(viewId, Color.parseColor(color))
            }

            if (style != null) {
                if (style == BOLD) {
                    ssb.setSpan(StyleSpan(Typeface.BOLD), 0, text!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                } else if (style == ITALIC) {
                    ssb.setSpan(StyleSpan(Typeface.ITALIC), 0, text!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                } else if (style == BOLD_ITALIC) {
                    ssb.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, text!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                } else {
                    ssb.setSpan(StyleSpan(Typeface.NORMAL), 0, text!!.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            }
            // When justifyText is true, a strikethrough span covers the whole text.
            if (justifyText) {
                ssb.setSpan(StrikethroughSpan(), 0, text!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            notificationView.setTextViewText(viewId, ssb)
        } else {
            // Hides the view rather than leaving the layout's placeholder text, so a missing title
            // or message collapses its row.
            notificationView.setInt(viewId, "setVisibility", View.GONE)
        }
    }

    /**
     * Empty by default; setupCTAs calls it after the Dismiss button is set up.
     */
    open fun setCTAColorBasedOnMode(cta: RemoteViews) { }

    companion object
}
