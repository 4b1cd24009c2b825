package com.flipkart.shopsy.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import carouseldata.CarouselSlot
import com.flipkart.android.configmodel.CarouselNotificationTheme
import com.flipkart.mapi.model.notification.data.pulldown.CarouselType
import com.flipkart.pushnotification.PushNotifier
import com.flipkart.shopsy.R
import notificationdata.ImageDownloadResult
import notificationdata.NotificationPacket

/**
 * [Android 12 carousal layout aspects]
 *
 *      O R O.. <- collapsedCustomView - Not Carousal
 *      ______
 *      > O <
 *      0000   <- expandedCustomView - Carousal view
 *
 *
 *
 *      ******** <- collapsedCustomView - Carousal view
 *      > O <
 *      0000   <- expandedCustomView - Carousal view
 *
 *
 *
 *      ******** <- collapsedCustomView - Carousal view
 *      _______
 *      O R O..
 *      000000   <- expandedCustomView - Carousal view
 *
 */
class FkCarouselPNView(context: Context) : FKCustomPNView(context) {

    private val carouselRenderer =CarouselRenderer(this,context)

    /**
     * Keyed by slot index and filled only on Android 12 and above. It is read back in order 0
     * until size, so the keys must run from 0 without gaps before the views are added.
     */
    private val slotViews = HashMap<Int, RemoteViews>()

    /**
     * Counts slot images that have finished loading. It is not the index of any particular slot.
     * Images can arrive in any order, so the last arrival finishes the carousel, whichever slot it
     * belongs to.
     */
    private var slotIndex = 0

    var carousalIndex: Int = 0

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * Once the last slot is ready, method adds slot views from slot views array to expanded custom view
     * After that call notifyNotification() method to post notification.
     */
    private fun addSlotViewsIfLast(packet: NotificationPacket, builder: NotificationCompat.Builder) {
        // For example, with 3 slots the first two ready callbacks only advance the counter to 1
        // and 2. The third one sees 2 == 3 - 1, adds the views and posts. An empty slot list gives
        // -1, which never matches.
        if (packet.carouselData?.carouselSlots != null &&
            slotIndex == (packet.carouselData?.carouselSlots?.size ?: 0) - 1
        ) {
            // Reset so that a later full round of callbacks on this instance starts counting from
            // zero again.
            slotIndex = 0
            // Adds slot views in index order, not arrival order. On Android 11 and below this map
            // stays empty, because those slots are written straight into the expanded layout.
            repeat(slotViews.size) {
                expandedCustomView.addView(R.id.secondColumn, slotViews[it])
            }
            builder.t(expandedCustomView)
            notifyNotification(packet, builder)
        } else {
            slotIndex++
        }
    }

    /**
     * Method creates and applies styles for collapsed carousal notification
     */
    private fun setUpCollapsedView(carouselPNTheme: CarouselNotificationTheme, packet: NotificationPacket, builder: NotificationCompat.Builder) {
        var messageColor = carouselPNTheme.color
        // A missing, zero or negative timer means no timer, and the collapsed view switches to the
        // Android 12 icon layout instead.
        if ((packet.notificationData?.timerMillis?.toInt() ?: 0) > 0) {
            timer = true
            initTimerNotification(packet, builder)
            collapsedCustomView.setViewVisibility(R.id.progressBarLayout, View.VISIBLE)
            if (PushNotificationUtils.isStickyPNWithoutTimer(packet)) {
                collapsedCustomView.setViewVisibility(R.id.approx_time_txtview, View.GONE)
                collapsedCustomView.setViewVisibility(R.id.progressBarTxt, View.GONE)
            } else {
                collapsedCustomView.setViewVisibility(R.id.progressBarTxt, View.VISIBLE)
            }
            // Timer notifications use the title colour for the message. setUpExpandedView applies
            // the same rule, so both views match.
            messageColor = carouselPNTheme.titleStyle.color
        } else {
            collapsedCustomView =
                RemoteViews(context.packageName, R.layout.collapsed_icon_view_android12)
        }
        setUpTheme(carouselPNTheme, packet, builder)
        carouselRenderer.applyStylesForCollapsedPN(packet, carouselPNTheme, messageColor)
        // The collapsed notification is posted at once, before any slot image is loaded. Later
        // posts replace it.
        notifyNotification(packet, builder)
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * @param slotIndex: Slot index
     *
     * Method downloads image for [CarouselSlot] of given [slotIndex]
     */
    private fun loadSlotImage(
        packet: NotificationPacket,
        builder: NotificationCompat.Builder,
        slotIndex: Int
    ) {
        packet.carouselData?.let {
            if (slotIndex > it.carouselSlots.size - 1) {
                return
            }
            val slot = it.carouselSlots[slotIndex]
            downloadImage(
                carouselRenderer.getImageBitMap(slot.image, packet.carouselType.ordinal + 1).apply {
                    tag = slotIndex.toString()
                }, builder, packet
            )
        }
    }

    /**
     * @param slotIndex: SLot index
     * @param bitmap: Bitmap to fill for slot given on the [slotIndex]
     * @param builder: Notification builder of carousal notification
     * @param packet: Packet of Carousal Notification
     *
     * Method fill [bitmap] in slot given on the [slotIndex] and call methods to set slot styles
     * and to set pending intents to slot
     */
    private fun onSlotImageReady(
        slotIndex: Int, bitmap: Bitmap?, builder: NotificationCompat.Builder?,
        packet: NotificationPacket?
    ) {
        // If the bitmap, builder or packet is null, the result is dropped and that slot is never
        // added.
        bitmap?.let { notnullBitmap ->
            builder?.let { notnullBuilder ->
                packet?.let { notnullPacket ->
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                        addSlotViewForLegacyApi(slotIndex, notnullPacket, notnullBitmap, notnullBuilder)
                    } else {
                        addSlotViewForNewApi(slotIndex, notnullPacket, notnullBitmap, notnullBuilder)
                    }
                }
            }
        }
    }

    /**
     * @param notificationData: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * @param isRightClick: true if right click else false
     * @param currentSlotIndex: Slot index
     *
     * Method change left and right arrow image and allows to scroll carousal
     */
    private fun updateArrowVisibility(
        notificationData: NotificationPacket, builder: NotificationCompat.Builder,
        isClick: Boolean, isRightClick: Boolean, currentSlotIndex: Int
    ) {
        val maxVisibleCards: CarouselType = notificationData.carouselType
        // The left arrow is shown inactive only on the first slot.
        if (currentSlotIndex == 0) {
            expandedCustomView.setImageViewResource(
                R.id.left_arrow_btn, R.drawable.carousal_left_arrow
            )
        } else {
            expandedCustomView.setImageViewResource(
                R.id.left_arrow_btn, R.drawable.carousal_left_arrow_active
            )
        }
        if (carouselRenderer.isRightArrowEnabled(notificationData, currentSlotIndex)) {
            expandedCustomView.setImageViewResource(
                R.id.right_arrow_btn, R.drawable.carousal_left_arrow_active
            )
        } else {
            expandedCustomView.setImageViewResource(
                R.id.right_arrow_btn, R.drawable.carousal_left_arrow
            )
        }
        // Without a click (initial setup), only the arrow images change and no cards are shown or
        // hidden.
        if (isClick) {
            builder.I(true)
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                updateArrowsByIdentifiers(notificationData, builder, isRightClick, currentSlotIndex, maxVisibleCards)
            } else {
                updateArrowsByViewIds(notificationData, builder, isRightClick, currentSlotIndex, maxVisibleCards)
            }
        }
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * @param carouselPNTheme: Notification theme
     *
     * Method creates and applies styles for expanded carousal notification
     */
    private fun setUpExpandedView(
        packet: NotificationPacket, carouselPNTheme: CarouselNotificationTheme,
        builder: NotificationCompat.Builder
    ) {
        val messageColor = if (timer) {
            carouselPNTheme.titleStyle.color
        } else {
            carouselPNTheme.color
        }
        // A fresh layout each time, so nothing from an earlier expanded view carries over.
        expandedCustomView = RemoteViews(context.packageName, R.layout.expanded_carousel_view)
        // firstColumn holds the numbered legacy cards. secondColumn is the container that
        // addSlotViewsIfLast adds slot views into.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            expandedCustomView.setViewVisibility(R.id.firstColumn, View.VISIBLE)
        }else{
            expandedCustomView.setViewVisibility(R.id.secondColumn, View.VISIBLE)
        }
        if (timer) {
            expandedCustomView.setViewVisibility(R.id.heading_min, View.GONE)
            expandedCustomView.setViewVisibility(R.id.progressBarLayout, View.VISIBLE)
            if (PushNotificationUtils.isStickyPNWithoutTimer(packet)) {
                expandedCustomView.setViewVisibility(R.id.approx_time_txtview, View.GONE)
                expandedCustomView.setViewVisibility(R.id.progressBarTxt, View.GONE)
            } else {
                expandedCustomView.setViewVisibility(R.id.progressBarTxt, View.VISIBLE)
            }
            expandedCustomView.setViewVisibility(R.id.fl_buttons_container, View.VISIBLE)
            setupProgressBar(expandedCustomView, packet, builder)
            setupCTAs(expandedCustomView,packet)
        }
        setUpExpandedSlots(builder, packet)
        carouselRenderer.applyStylesForExpandedPN(packet, carouselPNTheme, messageColor)
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * Method post notification from related parameters
     */
    private fun notifyNotification(
        packet: NotificationPacket,
        builder: NotificationCompat.Builder
    ) {
        // Every post uses the same tag and id, derived from notificationId. Each update (collapsed
        // view, finished slots, scrolling) therefore replaces the shown notification instead of
        // adding another.
        PushNotifier.notify(
            packet.notificationId.toString(), packet.notificationId.hashCode(), builder,
            packet.getChannelId(notificationManager)
        )
    }

    /**
     * To add slot view for android versions greater than 11
     */
    private fun addSlotViewForNewApi(
        slotIndex: Int, notificationDataPacketWrapper: NotificationPacket,
        bitmap: Bitmap, builder: NotificationCompat.Builder
    ) {
        notificationDataPacketWrapper.carouselData?.let {
            if (slotIndex > it.carouselSlots.size - 1) {
                return
            }
            val maxVisibleCards: CarouselType = notificationDataPacketWrapper.carouselType
            // The generated id is stored per notification so a later arrow click can show or hide
            // this card by id. The store is skipped if no array was registered for this
            // notificationId.
            val viewId = View.generateViewId()
            viewIdsByNotification[notificationDataPacketWrapper.notificationId]?.set(slotIndex, viewId)
            // The three-argument constructor (API 31+) gives the layout root the id viewId.
            // setViewVisibility(viewId) on this view then targets the whole card.
            val slotView = RemoteViews(context.packageName, R.layout.carousal_slot_view, viewId)
            slotView.setImageViewBitmap(R.id.carousel_image, bitmap)
            applySlotStyle(notificationDataPacketWrapper, slotView, slotIndex)
            carouselRenderer.setPendingIntentForSlots(notificationDataPacketWrapper, slotView, viewId, slotIndex)
            // Visible card count is ordinal + 1. For example, ordinal 2 keeps slots 0 to 2 visible
            // and hides slot 3 onward.
            if (slotIndex > maxVisibleCards.ordinal) {
                slotView.setViewVisibility(viewId, View.GONE)
            }
            slotViews[slotIndex] = slotView
            // Slot 0's image also serves as the collapsed view's thumbnail.
            if (slotIndex == 0) {
                collapsedCustomView.setImageViewBitmap(R.id.carousel_imgvw, bitmap)
                collapsedCustomView.setViewVisibility(R.id.carousel_img_container, View.VISIBLE)
            }
            addSlotViewsIfLast(notificationDataPacketWrapper, builder)
        }
    }

    /**
     * To add slot view for android versions less than or equal to 11
     */
    private fun addSlotViewForLegacyApi(
        slotIndex: Int,
        notificationDataPacketWrapper: NotificationPacket,
        bitmap: Bitmap,
        builder: NotificationCompat.Builder
    ) {
        notificationDataPacketWrapper.carouselData?.let {
            if (slotIndex > it.carouselSlots.size - 1) {
                return
            }
            val maxVisibleCards: CarouselType = notificationDataPacketWrapper.carouselType
            // The legacy layout needs a numbered card for every slot index, such as
            // carousel_image_0 and carousel_card_container_0.
            val imgId = carouselRenderer.getIdentifier("carousel_image_$slotIndex")
            expandedCustomView.setImageViewBitmap(imgId, bitmap)
            val viewId = carouselRenderer.getIdentifier("carousel_card_container_$slotIndex")
            applySlotStyle(notificationDataPacketWrapper, expandedCustomView, slotIndex)
            carouselRenderer.setPendingIntentForSlots(notificationDataPacketWrapper, expandedCustomView, viewId, slotIndex)
            if (slotIndex > maxVisibleCards.ordinal) {
                expandedCustomView.setViewVisibility(viewId, View.GONE)
            }
            if (slotIndex == 0) {
                collapsedCustomView.setImageViewBitmap(R.id.carousel_imgvw, bitmap)
                collapsedCustomView.setViewVisibility(R.id.carousel_img_container, View.VISIBLE)
            }
            addSlotViewsIfLast(notificationDataPacketWrapper, builder)
        }
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param slotView: Slot Remote view
     * @param carousalIndex: Slot index
     * Method Applies style to slot remote view(title styling)
     */
    private fun applySlotStyle(
        packet: NotificationPacket,
        slotView: RemoteViews,
        carousalIndex: Int
    ) {
        packet.carouselData?.let { carouselPayload ->
            val slot: CarouselSlot = carouselPayload.carouselSlots[carousalIndex]
            val theme = PushNotificationUtils.getNotificationTheme(packet, context)
            val titleId =
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) carouselRenderer.getIdentifier("carousel_title_$carousalIndex") else R.id.carousel_title
            theme?.let { notNullTheme ->
                applyStyle(
                    slotView,
                    titleId,
                    slot.title,
                    notNullTheme.slotTheme.titleStyle.color,
                    notNullTheme.slotTheme.titleStyle.font
                )
                carouselRenderer.checkAndSetPriceData(slotView, notNullTheme, slot)
            }
        }
    }

    /**
     * @param builder: Notification builder of carousal notification
     * @param packet: Packet of Carousal Notification
     *
     * Method calls [loadSlotImage] for all slots to download their images and fill them,
     * then sets up the arrows for the first slot
     */
    private fun setUpExpandedSlots(
        builder: NotificationCompat.Builder,
        packet: NotificationPacket
    ) {
        packet.carouselData?.carouselSlots?.let {
            // All downloads start together. Finishing order is handled by the slotIndex counter.
            for (i in it.indices) {
                loadSlotImage(packet, builder, i)
            }
        }
        // Initial arrows and their pending intents always point at slot 0.
        updateArrowVisibility(packet, builder, false, false, 0)
        carouselRenderer.setPendingIntentsForArrows(packet, 0)
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * @param isRightClick: true if right click else false
     * @param currentSlotIndex: Slot index
     *
     * Method reuses the builder's big content view, updates the arrow pending intents and
     * scrolls the carousal when user clicks on left or right arrow
     */
    private fun updateExpandedNotification(
        packet: NotificationPacket, builder: NotificationCompat.Builder,
        isRightClick: Boolean, currentSlotIndex: Int
    ) {
        // Reuses the view already set on the builder, so scrolling changes the layout being shown
        // instead of rebuilding it.
        expandedCustomView = builder.bigContentView
        carouselRenderer.setPendingIntentsForArrows(packet, currentSlotIndex)
        updateArrowVisibility(packet, builder, true, isRightClick, currentSlotIndex)
    }

    /**
     * @param packet: Packet of Carousal Notification
     * @param builder: Notification builder of carousal notification
     * @param isRightClick: true if right click else false
     * @param currentSlotIndex: Slot index
     * @param maxVisibleCards: Max slots in carousal notification
     *
     * Method allows to scroll carousal and sets which slots should be visible
     */
    private fun updateArrowsByViewIds(
        packet: NotificationPacket, builder: NotificationCompat.Builder, isRightClick: Boolean,
        currentSlotIndex: Int, maxVisibleCards: CarouselType
    ) {
        // Without an id array for this notification, nothing changes and nothing is reposted.
        viewIdsByNotification[packet.notificationId]?.let { viewIds ->
            if (isRightClick) {
                // Right click: show card currentSlotIndex and hide card currentSlotIndex + ordinal
                // + 1. For example, ordinal 1 and index 3 shows card 3 and hides card 5.
                expandedCustomView.setViewVisibility(viewIds[currentSlotIndex], View.VISIBLE)

                // Only hides that card if the index falls inside the array.
                if (viewIds.size > (currentSlotIndex + maxVisibleCards.ordinal + 1)) {
                    expandedCustomView.setViewVisibility(
                        viewIds[currentSlotIndex + maxVisibleCards.ordinal + 1],
                        View.GONE
                    )
                }

            } else {
                // Left click: hide card currentSlotIndex - 1 and show card currentSlotIndex +
                // ordinal. For example, ordinal 1 and index 2 hides card 1 and shows card 3.
                if (viewIds.size > (currentSlotIndex - 1)) {
                    expandedCustomView.setViewVisibility(viewIds[currentSlotIndex -1], View.GONE)
                }

                if (viewIds.size > (currentSlotIndex + maxVisibleCards.ordinal)) {
                    expandedCustomView.setViewVisibility(
                        viewIds[currentSlotIndex + maxVisibleCards.ordinal],
                        View.VISIBLE
                    )

                }
            }
            notifyNotification(packet, builder)
        }
    }

    /**
     * This method is being used for Android 11 and less
     */
    private fun updateArrowsByIdentifiers(
        packet: NotificationPacket, builder: NotificationCompat.Builder, isRightClick: Boolean,
        currentSlotIndex: Int, maxVisibleCards: CarouselType
    ) {
        // Same window arithmetic as updateArrowsByViewIds, but applied through the numbered legacy
        // resource names.
        if (isRightClick) {
            val prevCardId = carouselRenderer.getIdentifier(
                "carousel_card_container_${currentSlotIndex + maxVisibleCards.ordinal + 1}")
            val nextCardId = carouselRenderer.getIdentifier("carousel_card_container_$currentSlotIndex")
            expandedCustomView.setViewVisibility(prevCardId, View.GONE)
            expandedCustomView.setViewVisibility(nextCardId, View.VISIBLE)
        } else {
            val prevCardId = carouselRenderer.getIdentifier("carousel_card_container_${currentSlotIndex - 1}")
            val nextCardId =carouselRenderer.getIdentifier(
                "carousel_card_container_${currentSlotIndex + maxVisibleCards.ordinal}")
            expandedCustomView.setViewVisibility(prevCardId, View.GONE)
            expandedCustomView.setViewVisibility(nextCardId, View.VISIBLE)
        }
        notifyNotification(packet, builder)
    }

    override fun createExpandedCustomNotification(
        notificationTheme: CarouselNotificationTheme,
        notificationData: NotificationPacket, builder: NotificationCompat.Builder
    ) {
        // With missing or empty slots, no expanded view is built at all.
        if (notificationData.carouselData?.carouselSlots?.isNotEmpty() == true) {
            setUpExpandedView(notificationData, notificationTheme, builder)
            // The title is styled here unless a timer is running and isAndroid12OrAbove is set.
            if (!timer || !isAndroid12OrAbove) {
                applyStyle(
                    expandedCustomView,
                    R.id.bigtxtview,
                    notificationData.title,
                    notificationTheme.titleStyle.color,
                    notificationTheme.titleStyle.font
                )
            }
            setUpAppInfo(expandedCustomView, notificationTheme.color,notificationData)
            // An empty colour string keeps the layout background. A value that Color.parseColor
            // cannot parse throws IllegalArgumentException.
            notificationTheme.backgroundColor?.let {pnBackgroundColor->
                if(pnBackgroundColor.isNotEmpty()) {
                    expandedCustomView.setInt(R.id.carousal_main_container, "setBackgroundColor", Color.parseColor(pnBackgroundColor))
                }
            }
        }
    }

    override fun handleCarouselPNAfterAppKill(
        notificationDataPacketWrapper: NotificationPacket,
        isRightClick: Boolean,
        position: Int
    ) {
        // Rebuilds the notification entirely from the packet, because in-memory slot views and
        // counters do not survive the process.
        val builder = createBasicNotification(notificationDataPacketWrapper)
        styleNotificationBasedOnType(builder, notificationDataPacketWrapper)
    }

    override fun initTimerNotification(
        notificationData: NotificationPacket,
        builder: NotificationCompat.Builder
    ) {
        // Only on Android O (API 26) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.O(getExpiryDuration(notificationData))
        }
        showInlineImage = true
        timer = true
        // Both branches use the same layout. Android 11 and below also hide the collapsed icon and
        // add CTAs to the collapsed view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            collapsedCustomView =
                RemoteViews(context.packageName, R.layout.collapsed_icon_view_android12)
            collapsedCustomView.setViewVisibility(R.id.collapsed_icon_imgvw, View.GONE)
            setupCTAs(collapsedCustomView,notificationData)
        } else {
            collapsedCustomView =
                RemoteViews(context.packageName, R.layout.collapsed_icon_view_android12)
        }
        collapsedCustomView.setViewVisibility(R.id.heading_min,View.GONE)
        builder.u(collapsedCustomView)
        setupProgressBar(collapsedCustomView, notificationData, builder)
    }

    override fun processImageResult(
        result: ImageDownloadResult<*>?,
        builder: NotificationCompat.Builder?,
        packet: NotificationPacket?
    ) {
        // A missing result or tag falls back to slot 0. A non-numeric tag makes toInt throw
        // NumberFormatException.
        val slotIndex: Int =
            result?.tag?.toInt() ?: run {
                0
            }
        onSlotImageReady(slotIndex, result?.bitmap, builder, packet)
    }

    override fun setCTAColorBasedOnMode(view: RemoteViews) {
        // Only dark mode recolours btn1. Otherwise the layout's own colour stays.
        if (PushNotificationUtils.checkIfDarkModeEnabled(context))
            view.setTextColor(
                R.id.btn1,
                ContextCompat.getColor(context, R.color.fk_ds_colors_t_gray_400)
            )
    }

    override fun styleNotificationBasedOnType(
        builder: NotificationCompat.Builder,
        notificationData: NotificationPacket
    ) {
        val carouselPNTheme: CarouselNotificationTheme? = PushNotificationUtils.getNotificationTheme(notificationData, context)
        if (carouselPNTheme != null) {
            // The array is sized to the slot count, with zeros in place of ids. A null slot list
            // gives an empty array. It replaces any earlier array for the same notificationId.
            viewIdsByNotification[notificationData.notificationId] = notificationData.carouselData?.carouselSlots?.size.let {
                IntArray(it ?: 0)
            }
            setUpCollapsedView(carouselPNTheme, notificationData, builder)
        } else {
            super.styleNotificationBasedOnType(builder, notificationData)
        }
    }

    override fun styleProgressBar(
        notificationData: NotificationPacket,
        progressPosition: Int,
        expiryTime: Long,
        builder: NotificationCompat.Builder,
        lastDiff: Long
    ) {
        val isPNBasicPNWithoutTimer = PushNotificationUtils.isStickyPNWithoutTimer(notificationData)
        // Sticky notifications without a timer never get progress bar updates.
        if (!isPNBasicPNWithoutTimer) {
            super.styleProgressBar(
                notificationData,
                progressPosition,
                expiryTime,
                builder,
                lastDiff
            )
        }
    }

    override fun updateCarousalPN(
        notificationDataPacketWrapper: NotificationPacket,
        builder: NotificationCompat.Builder,
        isRightClick: Boolean,
        currentSlotIndex: Int
    ) {
        updateExpandedNotification(notificationDataPacketWrapper, builder, isRightClick, currentSlotIndex)
    }

    companion object {
        /**
         * Shared by all instances and keyed by notificationId. A later instance handling an arrow
         * click can therefore find the view ids generated when the slots were built.
         */
        private val viewIdsByNotification = HashMap<String, IntArray>()
    }
}
