/*
 * Renders a widget with one large main card and four option thumbnails beside it. Tapping a
 * thumbnail sends tracking and saves that option's index as the widget's transient state, and a
 * later bind that reads that state back shows the chosen card as the main one. createView inflates
 * the layout and adds the option children once. bindData then sets the background colours, picks
 * the main position, fills the main row and each option, and outlines the selected option. onClick
 * tells tagged option taps apart from other clicks, and onViewRecycled releases the row and the
 * last image load.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmucarousel

import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.OmnitureTracker
import app.model3.PmuSliderWidget
import app.model3.WidgetComponent
import app.model8.BaseEntity
import app.cart.model.ProductPageData
import model.PmuCardData
import app.ui.BaseComponent
import app.ui.ImageComponent
import app.model4.WidgetHeader
import wrapper.ValueWrapper
import com.android.gallery.util.BackgroundTask
import com.flipkart.satyabhama.models.SatyaViewTarget
import com.flipkart.satyabhama.models.BaseRequest
import app.imageload.LoadListener
import com.flipkart.shopsy.R
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.HeaderImageMarginPolicy
import com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow.RowViewHolder
import com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2.PmuWidgetBase
import com.flipkart.shopsy.satyabhama.FkRukminiRequest
import com.flipkart.shopsy.utils.ColorUtils
import com.flipkart.shopsy.utils.drawable.DrawableHelper
import com.flipkart.shopsy.utils.ImageUtils
import com.flipkart.shopsy.utils.ScreenUtils
import com.flipkart.shopsy.utils.TrackingParams
import app.database.WidgetDetails
import database.WidgetRecordMappers

/**
 * Open so that PmuCarouselWidget can extend it. Subclasses see widgetId, screenId and
 * satyaViewTarget through protected fields.
 */
open class PmuCarousel : PmuWidgetBase() {
    /**
     * Stays null when the inflated layout has no pmuCarouselRow, and every use is null-safe, so
     * main-card binding is then skipped.
     */
    private var optionsRow: RowViewHolder? = null

    /**
     * Pixel sizes read from dimension resources in createView, and zero until then.
     */
    private var itemWidth = 0
    private var thumbnailSize = 0

    /**
     * Holds only the most recent option image load, because each loadOptionImage call overwrites
     * it; onViewRecycled clears just that one.
     */
    protected var satyaViewTarget: SatyaViewTarget? = null
    private var optionContainer: ViewGroup? = null
    private var footerView: View? = null
    private var accentView: View? = null
    /**
     * Copied in bindData so that PersistTransientStateTask can build the URI of this widget's row.
     */
    protected var widgetId: Long = 0
    protected var screenId: Long = 0
    /**
     * Index into the card list of the card shown large; it comes from the transient state and
     * defaults to 0.
     */
    private var mainCardPosition = 0

    override fun getMaxSupportedRows(): Int {
        return 4
    }

    /**
     * Fills the row with the chosen card, passing itemWidth as both width and height. The footer
     * badge is bound only when the card is a PmuCardData.
     */
    private fun bindMainCard(widgetHost: WidgetHost, mainCard: ValueWrapper<BaseComponent>) {
        optionsRow?.fillRow(
            context, widgetHost, mainCard, mainCardPosition, this,
            itemWidth.toFloat(), itemWidth.toFloat()
        )

        val footer = footerView
        val badgeText =
            if ((footer != null)) footer.findViewById<TextView>(R.id.pmuFooterText) else null

        if (footer != null && badgeText != null) {
            val productPageData = mainCard.value
            if (productPageData is PmuCardData) {
                bindBadge(context, productPageData, footer, badgeText)
            }
        }

        // Goes through dispatchOptionClick so that row clicks reach PmuWidgetBase.onClick directly
        // and skip this class's option-tag handling in onClick.
        optionsRow?.setOnClickListner { v -> dispatchOptionClick(v) }
    }

    private fun dispatchOptionClick(v: View) {
        super.onClick(v)
    }

    /**
     * Uses the first image's URL, so callers must pass a card with at least one image; bindData
     * checks the size first. An empty URL loads nothing and leaves the ImageView as it was.
     */
    private fun bindOptionCard(
        productPageData: PmuCardData, widgetHost: WidgetHost,
        image: ImageView?, optionLayout: View?
    ) {
        val optionContext = context
        val images = productPageData.images
        val urlVal = images?.get(0)?.imageUrl ?: ""

        loadOptionImage(
            optionContext, widgetHost, urlVal,
            thumbnailSize.toFloat(), thumbnailSize.toFloat(), image
        )

        val userSessionText = optionLayout?.findViewById<TextView>(R.id.userSessionText)
        if ((optionLayout != null) && userSessionText != null) {
            // These padding values are raw pixels, not dp.
            optionLayout.setPadding(8, 8, 8, 0)
            bindBadge(optionContext, productPageData, optionLayout, userSessionText)
        }

        image?.setBackground(createRoundedBackground())
    }

    private fun createOptionView(): View {
        val context = context
        return LayoutInflater.from(context)
            .inflate(R.layout.pmu_carousel_option_item, optionContainer, false)
    }

    private fun createRoundedBackground(): GradientDrawable {
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        background.cornerRadius = 8f
        return background
    }

    /**
     * Returns null for a null or empty URL. Otherwise the float sizes are truncated, for example
     * 72.9f becomes a width of 72.
     */
    private fun createImageRequest(urlVal: String?, width: Float, height: Float): FkRukminiRequest? {
        var imageRequest: FkRukminiRequest? = null
        if (!TextUtils.isEmpty(urlVal) && urlVal != null) {
            imageRequest = FkRukminiRequest(urlVal)
            imageRequest.height = height.toInt()
            imageRequest.width = width.toInt()
        }
        return imageRequest
    }

    /**
     * Rounded shape with a 2dp black stroke, used to mark the option at mainCardPosition.
     */
    private fun createSelectedBackground(): GradientDrawable {
        val background = createRoundedBackground()
        background.setStroke(
            ScreenUtils.dpToPx(context, 2f),
            context.resources.getColor(R.color.Black)
        )
        return background
    }

    /**
     * When buyability is enabled, the label picks the text colour: "positive", "negative", and
     * anything else, null included, gets neutral. The token becomes the text and both views are
     * shown. Otherwise both the layout and the text are hidden.
     */
    private fun bindBadge(
        optionContext: Context, productPageData: PmuCardData,
        optionLayout: View, userSessionText: TextView
    ) {
        val userSession = productPageData.buyability
        if (userSession != null && userSession.enabled) {
            when (userSession.label) {
                "positive" -> userSessionText.setTextColor(
                    DrawableHelper.getColor(
                        optionContext,
                        R.color.badge_text_positive
                    )
                )

                "negative" -> userSessionText.setTextColor(
                    DrawableHelper.getColor(
                        optionContext,
                        R.color.badge_text_negative
                    )
                )

                else -> userSessionText.setTextColor(
                    DrawableHelper.getColor(
                        optionContext,
                        R.color.badge_text_neutral
                    )
                )
            }
            optionLayout.visibility = View.VISIBLE
            userSessionText.text = userSession.token
            userSessionText.visibility = View.VISIBLE
        } else {
            optionLayout.visibility = View.GONE
            userSessionText.visibility = View.GONE
        }
    }

    /**
     * mutate() is needed because drawables loaded from one resource share state; without it,
     * changing the colours here would repaint every other user of pmu_base_gradient_bg.
     */
    private fun createGradientBackground(topColor: Int, bottomColor: Int): GradientDrawable {
        val background: GradientDrawable =
            DrawableHelper.getDrawable(context, R.drawable.pmu_base_gradient_bg) as GradientDrawable
        background.mutate()
        background.orientation = GradientDrawable.Orientation.TOP_BOTTOM
        background.colors = intArrayOf(topColor, bottomColor)
        return background
    }

    /**
     * Starts nothing when the ImageView is null or the URL is empty; the request returned is sized
     * to the given width and height.
     */
    private fun loadOptionImage(
        optionContext: Context, widgetHost: WidgetHost, urlVal: String, width: Float, height: Float,
        image: ImageView?
    ) {
        if (image != null && !TextUtils.isEmpty(urlVal)) {
            val imageRequest =
                getFkRukminiRequest(optionContext, urlVal, width, height, image)

            if (imageRequest != null) {
                satyaViewTarget = widgetHost.satyabhamaBuilder
                    .load(imageRequest)
                    .override(imageRequest.width, imageRequest.height)
                    .listener(ImageUtils.getImageLoadListener(optionContext) as LoadListener<BaseRequest, Any>)
                    .into(image)
            }
        }
    }


    /**
     * The widget attributes' text field is read as the start colour and tooltip as the end colour.
     * With text set and tooltip empty, end equals start and a solid colour is used. With both set
     * and different, a top-to-bottom gradient is used. With null attributes or empty text, the
     * default colour is used solid and the accent view is hidden.
     */
    private fun setBackGroundColor(
        productPageData: ProductPageData?,
        widgetHeader: ValueWrapper<WidgetHeader>?
    ) {
        var startColor = DrawableHelper.getColor(context, R.color.pmu_default_start_color)
        var endColor = startColor
        if (productPageData == null || TextUtils.isEmpty(productPageData.text)) {
            val accentView = accentView
            accentView?.setVisibility(View.GONE)
        } else {
            startColor = ColorUtils.parseColor(productPageData.text)
            endColor = if (!TextUtils.isEmpty(productPageData.tooltip)) {
                ColorUtils.parseColor(productPageData.tooltip)
            } else {
                startColor
            }
        }
        val layout = rootView
        if (layout != null) {
            if (startColor != endColor) {
                val background: GradientDrawable = createGradientBackground(startColor, endColor)
                DrawableHelper.setBackground(layout, background)
            } else {
                layout.setBackgroundColor(startColor)
            }
        }
    }

    /**
     * Calls super first, then the background, then the cards. cardDataList.get(mainCardPosition)
     * relies on validateData requiring at least four cards and on option taps only storing 0 to 3.
     */
    override fun bindData(
        widget: WidgetDetails, widgetPageInfo: WidgetPageInfo,
        parentCallback: WidgetHost
    ) {
        super.bindData(widget, widgetPageInfo, parentCallback)
        setBackGroundColor(widget.widget_attributes, widget.widget_header)

        val cardDataList = getWidgetDataList<BaseComponent>(widget)
        widgetId = widget._id
        screenId = widget.screen_id

        // A transient state that is null or of another type gives position 0.
        val sliderWidget: PmuSliderWidget? = widget.transient_state as? PmuSliderWidget?
        mainCardPosition = sliderWidget?.value ?: 0

        if (cardDataList != null && optionContainer != null) {
            bindMainCard(parentCallback, cardDataList.get(mainCardPosition))

            // Binds only the first four cards, and only those that are PmuCardData with at least
            // one image; other option views are left untouched.
            for (i in 0 until number_options) {
                val optionData = cardDataList.get(i).value
                if (optionData is PmuCardData) {
                    val size = optionData.images?.size ?: 0
                    if (size > 0) {
                        val optionView = optionContainer?.getChildAt(i)
                        if (optionView != null) {
                            val optionImage =
                                optionView.findViewById<ImageView?>(R.id.pmuCarouselOptionImage)
                            val optionLayout =
                                optionView.findViewById<View?>(R.id.userSessionLayout)

                            bindOptionCard(
                                optionData, parentCallback, optionImage,
                                optionLayout
                            )
                            // The option's index is stored as a fresh PmuSliderWidget so that
                            // onClick can persist it as-is. The headers tag feeds tracking, and
                            // the Boolean tag marks the view as an option for onClick.
                            val optionsData = PmuSliderWidget()
                            optionsData.value = i
                            optionView.setTag(R.id.wiop_container_tag, optionsData as Any)
                            optionView.setTag(
                                R.id.wiop_tracking_headers_tag,
                                cardDataList.get(i).navigationData?.headers
                            )
                            optionView.setTag(R.id.wiop_is_option_item_tag, java.lang.Boolean.TRUE)
                            optionView.setOnClickListener(this)
                        }
                    }
                }
            }
            // All option backgrounds are cleared before the selected one is set, because the
            // option views outlive a single bind and an old outline would otherwise remain.
            for (i in 0 until number_options) {
                val child = optionContainer?.getChildAt(i)
                if (child != null) {
                    child.background = null
                }
            }

            val childAt = optionContainer?.getChildAt(mainCardPosition)
            if (childAt != null) {
                childAt.background = createSelectedBackground()
            }
        }
    }

    /**
     * Sizes, footer and option container are looked up only when the row view exists.
     * removeAllViews followed by four additions leaves exactly four option children, whatever the
     * layout file held.
     */
    override fun createView(parent: ViewGroup): View {
        val context = parent.context

        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.pmu_carousel_base, parent, false)
        rootView = root
        setUpTitle(root)


        val rowView = root.findViewById<View?>(R.id.pmuCarouselRow)
        if (rowView != null) {
            optionsRow = RowViewHolder(rowView)
            itemWidth = context.resources.getDimension(R.dimen.pmu_multirow_item_side).toInt()
            thumbnailSize = context.resources.getDimension(R.dimen.pmu_item_thumbnail_size).toInt()
            footerView = root.findViewById<View?>(R.id.pmuFooterLayout)
            optionContainer = root.findViewById<ViewGroup?>(R.id.pmuVerticalList)
        }

        if (optionContainer != null) {
            optionContainer!!.removeAllViews()
            for (i in 0 until number_options) {
                if (optionContainer != null) optionContainer!!.addView(createOptionView())
            }
        }
        return root
    }

    /**
     * An empty URL shows the centred no_image placeholder. The view is made visible in every case,
     * and the result is null when there is no URL to load.
     */
    protected fun getFkRukminiRequest(
        context: Context, urlVal: String?, width: Float, height: Float,
        image: ImageView
    ): FkRukminiRequest? {
        if (TextUtils.isEmpty(urlVal)) {
            image.setScaleType(ImageView.ScaleType.CENTER)
            image.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.no_image))
        }
        image.setVisibility(View.VISIBLE)
        return createImageRequest(urlVal, width, height)
    }

    /**
     * The tag == true test matches the boxed Boolean.TRUE set in bindData. The page ID falls back
     * to an empty string when the holder or its page details are missing. Saving the index runs on
     * the background executor, off the UI thread.
     */
    override fun onClick(v: View) {
        val isOptionTag = v.getTag(R.id.wiop_is_option_item_tag)
        if (isOptionTag == true) {
            val trackingHeadersTag = v.getTag(R.id.wiop_tracking_headers_tag)
            if (trackingHeadersTag != null) {
                val pageHost = widgetDataHolder
                val pageId =
                    if (pageHost != null) (pageHost.pageDetails?.pageId ?: "") else ""
                val headers = trackingHeadersTag as MutableMap<String, String>

                OmnitureTracker.sendPmuImageOptionClicked(
                    headers,
                    pageId
                )

                recordContentEngagement(TrackingParams(headers), DiscoveryContentEngagement.INTERACTION_TYPE.CLICK, null)
            }

            val containerTag = v.getTag(R.id.wiop_container_tag)
            if (containerTag is PmuSliderWidget) {
                PersistTransientStateTask(containerTag, this)
                    .executeOnExecutor(BackgroundTask.EXECUTOR)
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * The stored image target is set to null even when there is no context to clear it with.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        optionsRow?.onRecycled(context)
        if (satyaViewTarget != null) {
            if (context != null) {
                satyaViewTarget!!.clear(context!!.applicationContext)
            }
            satyaViewTarget = null
        }
    }

    /**
     * A widget with fewer than four cards fails validation; the header and layout arguments are
     * not consulted.
     */
    override fun validateData(
        widgetItem: BaseEntity,
        header: ValueWrapper<WidgetHeader>, widgetLayout: ProductPageData
    ): Boolean {
        val cardDataList = getWidgetDataList<BaseComponent>(widgetItem)
        return cardDataList != null && cardDataList.size >= number_options
    }

    override fun useMarginInHeaderImage(imageComponent: ImageComponent?): Boolean {
         return HeaderImageMarginPolicy.showEdgeToEdgeHeaderImage(imageComponent)
    }

    companion object {
        /**
         * Count of option views created in createView, bound in bindData and required by
         * validateData.
         */
        private const val number_options = 4
    }

    // Stores the selected option position as the widget's transient state.
    internal class PersistTransientStateTask(
        private val transientState: Any?,
        private val owner: PmuCarousel?
    ) :
        BackgroundTask<Void?, Void?, Boolean?>() {
        /**
         * Casts the state to WidgetComponent and encodes it into the transient_state column, then
         * updates the row for owner's widgetId and screenId. Returns true only if at least one row
         * changed, and false when there is no content resolver. owner must be non-null.
         */
        override fun doInBackground(vararg params: Void?): Boolean {
            val contentValues = ContentValues()
            contentValues.put(
                "transient_state",
                WidgetRecordMappers.transientDataAdapter.encode(transientState as WidgetComponent)
            )
            val uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(
                owner!!.widgetId,
                owner.screenId, true
            )
            val contentResolver = owner.context.contentResolver
            return contentResolver != null && contentResolver.update(
                uri!!,
                contentValues,
                null,
                null
            ) > 0
        }
    }
}
