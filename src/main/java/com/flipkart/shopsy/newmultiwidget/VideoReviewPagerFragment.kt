/*
 * Shows one video review page: a video player above a review card with rating, title, text,
 * author, time, vote counts and a report action. onCreateView builds the video view and its
 * binder, then starts two loaders. Their results reach handleData, which unwraps the widget into
 * an OffersRequest. The offers value goes to the video binder and the products value fills the
 * partial and full review views. setMenuVisibility plays or pauses the video, a tap on the video
 * toggles a shared ObservableVisibility that fades the card in or out through update(), and the
 * two vote handlers share mUpVoteValue and mDownVoteValue so that choosing one vote clears the
 * other.
 */
package com.flipkart.shopsy.newmultiwidget

import android.animation.Animator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import com.flipkart.media.core.view.LazyLoadingVideoView
import com.flipkart.shopsy.R
import com.flipkart.shopsy.ViewIds
import com.flipkart.shopsy.activity.MainActivityCallbacks
import com.flipkart.shopsy.analytics.PageTypeUtils
import com.flipkart.shopsy.customviews.BrowseRatingView
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView
import com.flipkart.shopsy.feeds.MediaResourceManager
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.newmultiwidget.data.provider.PageDataCursor
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor
import com.flipkart.shopsy.reviews.ReviewVideoBinder
import com.flipkart.shopsy.reviews.ReviewVideoBinderImpl
import com.flipkart.shopsy.wike.customviews.TruncateTextView
import app.model12.Container
import app.model12.FormLayout
import app.model12.Option
import wrapper.ValueWrapper
import app.database.WidgetDetails
import app.request2.OffersRequest
import app.log.Logger2
import formatting.NumberFormatter
import java.util.Observable
import java.util.Observer

class VideoReviewPagerFragment : MultiWidgetBaseFragment(),
    Observer {
    /**
     * Holds the bound up vote so the down vote handler can clear its selection, and mDownVoteValue
     * below does the same for the up vote handler; both stay null until a review with vote values
     * is bound.
     */
    var mUpVoteValue: Option? = null
    var mDownVoteValue: Option? = null
    /**
     * Called when the video area is tapped; only while it is non-null does that tap also toggle
     * the review card, and onDestroy clears it.
     */
    var onImageClickListener: ImageReviewPagerFragment.OnImageClickListener? = null
    private var pageUri: String? = null
    /**
     * One-shot flag: after avoidSaveState() the next onSaveInstanceState saves nothing and resets
     * the flag, so later saves work as usual.
     */
    private var avoidSaveState = false
    /**
     * Set from setMenuVisibility and read by bindReviewVideoData, so video data that arrives after
     * the page is shown still starts playing.
     */
    var isFragVisible = false
    private val observableVisibility = ObservableVisibility()
    private var videoView: LazyLoadingVideoView? = null
    private var reviewVideoPage: ReviewVideoBinder? = null

    override fun getScreenName(): String {
        // When the inherited name is empty, processExtras runs first; the result is whatever
        // SCREEN_NAME holds afterwards.
        if (TextUtils.isEmpty(SCREEN_NAME)) {
            processExtras()
        }
        return SCREEN_NAME
    }

    /**
     * Menu visibility is used as the "page is current" signal: the video plays when it becomes
     * true and pauses when it becomes false.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            isFragVisible = true
            videoView?.play()
        } else {
            isFragVisible = false
            videoView?.pause()
        }
    }

    /**
     * Observer callback raised by ObservableVisibility.toggleVisibility; it ignores both arguments
     * and rereads the current isVisible.
     */
    override fun update(observable: Observable?, data: Any?) {
        changeReviewContainerVisibility(observableVisibility.isVisible)
    }

    /**
     * Page-level data is not used; the review content comes only through handleData.
     */
    override fun updateScreen(pageData: PageDataCursor?) {}

    override fun lockOrUnlockDrawer() {
        val activity = activity
        // The drawer is always locked here, because shouldEnableNavigationView returns false.
        if (activity is MainActivityCallbacks) {
            (activity as MainActivityCallbacks).lockOrUnlockDrawer(!shouldEnableNavigationView())
        }
    }

    override fun getToolbarColor(): Int {
        return 0
    }

    override fun shouldEnableNavigationView(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores pageUri only after the base class has set up the view; saved state takes
        // precedence over the arguments.
        processLocalExtras(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.video_review_pager_fragment, container, false)
        val mediaResourceProvider: MediaResourceManager =
            FlipkartApplication.getInstance().getMediaResourceProvider()
        // The video view is created only while a context is attached; when it is null, no binder
        // is made and every later video call becomes a no-op through the safe calls.
        videoView = context?.let {
            mediaResourceProvider.createVideoReviewView(it,
                view.findViewById<FrameLayout>(
                    ViewIds.video_review_root_layout
                ), 0, null)
        }
        if (videoView != null) {
            reviewVideoPage = ReviewVideoBinderImpl(
                view.findViewById<FrameLayout>(ViewIds.video_review_layout),
                videoView!!
            )
        }
        // Starts both loaders, ID 2 first and then 1; beginLoader restarts a loader that already
        // exists, so data reloads when the view is recreated.
        beginLoader(2)
        beginLoader(1)
        // java.util.Observable ignores a repeat registration, so recreating the view does not add
        // this fragment twice; onDestroy removes it again.
        observableVisibility.addObserver(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        onImageClickListener = null
        observableVisibility.deleteObserver(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When avoidSaveState() was called, even the base class state is skipped for this one
        // save.
        if (!avoidSaveState) {
            super.onSaveInstanceState(outState)
            if (!TextUtils.isEmpty(pageUri)) {
                // Saved under the key processLocalExtras reads back; a null or empty uri is not
                // stored, so a restore falls back to the arguments.
                outState.putString("page_url", pageUri)
            }
        } else {
            avoidSaveState = false
        }
    }

    fun avoidSaveState() {
        avoidSaveState = true
    }

    override fun handleData(cursor: WidgetModelCursor?) {
        // A cursor with at least one row binds its first widget; a null or empty cursor hides both
        // the review card and the partial review.
        if (cursor != null && cursor.moveToFirst()) {
            processNetworkResponse(cursor.getWidget())
        } else {
            val reviewContainer = requireView().findViewById<LinearLayout?>(ViewIds.review_container)
            reviewContainer?.visibility = View.GONE
            val reviewPartialLayout =
                requireView().findViewById<LinearLayout?>(ViewIds.partial_review_layout)
            reviewPartialLayout?.visibility = View.GONE
        }
    }

    /**
     * The two parts are bound independently, video first and then review, so either one may be
     * missing without affecting the other.
     */
    fun updateUI(listWidgetData: OffersRequest, widget: WidgetDetails?) {
        val widgetWikeData = listWidgetData.products
        val videoWikeData = listWidgetData.offers
        if (videoWikeData != null) {
            val data = videoWikeData.value
            if (data != null) {
                bindReviewVideoData(data, widget)
            }
        }
        val review = widgetWikeData?.value
        if (review != null) {
            bindUgcProductReviewValueData(review)
        }
    }

    private fun bindUgcProductReviewValueData(bottomSheetReviewWikeFR: FormLayout) {
        setPartialReviewView(bottomSheetReviewWikeFR)
        setFullReviewView(bottomSheetReviewWikeFR)
        // Applies the current visibility after binding, so the card matches any toggle made before
        // the data arrived.
        changeReviewContainerVisibility(observableVisibility.isVisible)
    }

    private fun changeReviewContainerVisibility(visible: Boolean) {
        if (visible) {
            showReviewContainer()
        } else {
            hideReviewContainer()
        }
    }

    private fun hideReviewContainer() {
        // Fades to transparent and sets GONE only at the end so the fade stays visible. Each
        // direction sets its own listener because a view's ViewPropertyAnimator keeps its listener
        // for later animations.
        requireView().findViewById<LinearLayout?>(ViewIds.review_container)?.animate()?.alpha(0f)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    requireView().findViewById<LinearLayout?>(ViewIds.review_container)?.visibility =
                        View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun showReviewContainer() {
        // The card is made VISIBLE as the fade-in starts so the rising alpha can be seen, and it
        // always reopens on the partial review.
        requireView().findViewById<LinearLayout?>(ViewIds.review_container)?.animate()?.alpha(1f)
            ?.setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    requireView().findViewById<LinearLayout?>(ViewIds.review_container)?.visibility =
                        View.VISIBLE
                    showPartialReview()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
    }

    private fun bindReviewVideoData(videoWikeFR: Container?, widget: WidgetDetails?) {
        // The binder runs only for a non-null container, but play or pause is applied either way
        // according to isFragVisible.
        if (videoWikeFR != null) reviewVideoPage?.bindData(videoWikeFR, widget)
        if (isFragVisible) {
            videoView?.play()
        } else {
            videoView?.pause()
        }
        val videoReviewLayout =
            requireView().findViewById<FrameLayout?>(ViewIds.video_review_layout)
        // With no image click listener set, tapping the video does nothing at all, not even the
        // card toggle.
        videoReviewLayout?.setOnClickListener {
            if (onImageClickListener != null) {
                onImageClickListener!!.onImageClick()
                observableVisibility.toggleVisibility()
            }
        }
    }

    /**
     * Holds whether the review card is shown; it starts true, and toggleVisibility flips it and
     * notifies observers, here the fragment's update().
     */
    private class ObservableVisibility : Observable() {
        @Synchronized
        public override fun deleteObserver(observer: Observer) {
            super.deleteObserver(observer)
            // Once the last observer is gone, the state resets to visible, so a later registration
            // starts with the card shown.
            if (countObservers() == 0) {
                isVisible = true
            }
        }

        var isVisible = true
            private set
        fun toggleVisibility() {
            isVisible = !isVisible
            // setChanged is required because notifyObservers does nothing unless the changed flag
            // is set, and it clears the flag afterwards.
            setChanged()
            notifyObservers()
        }
    }

    /**
     * Field mapping: width is the rating, url goes to title, token to body text, code to author, type to time. footer
     * feeds the up vote, header the down vote, body the report action.
     */
    private fun setFullReviewView(bottomSheetReviewWikeFR: FormLayout) {
        val fullRBView: BrowseRatingView =
            requireView().findViewById<BrowseRatingView>(ViewIds.full_review_rating_view)
        setBrowseRatingView(fullRBView, bottomSheetReviewWikeFR.width)
        requireView().findViewById<CustomRobotoMediumTextView>(ViewIds.review_title).text =
            bottomSheetReviewWikeFR.url
        requireView().findViewById<CustomRobotoRegularTextView>(ViewIds.scrollable_review_text).text =
            bottomSheetReviewWikeFR.token
        requireView().findViewById<CustomRobotoMediumTextView>(ViewIds.review_author).text =
            bottomSheetReviewWikeFR.code
        requireView().findViewById<CustomRobotoRegularTextView>(ViewIds.review_time).text =
            bottomSheetReviewWikeFR.type
        setUpVoteView(bottomSheetReviewWikeFR.footer)
        setDownVoteView(bottomSheetReviewWikeFR.header)
        setReportAbuseView(bottomSheetReviewWikeFR.body)
        val fullReviewLayout =
            requireView().findViewById<LinearLayout?>(ViewIds.full_review_layout)
        // Tapping the expanded review collapses it back to the partial view.
        fullReviewLayout?.setOnClickListener { showPartialReview() }
    }

    private fun setReportAbuseView(reportAbuseWV: ValueWrapper<Option>?) {
        // Without a wrapper no listener is attached; with a wrapper whose navigationData is null,
        // taps on the icon do nothing.
        if (reportAbuseWV == null) return
        val navigationData = reportAbuseWV.navigationData
        requireView().findViewById<ImageView>(ViewIds.report_abuse_view_icon)
            .setOnClickListener { v: View? ->
                if (navigationData != null) {
                    val popup = PopupMenu(context, v)
                    // Only the report item dispatches the navigation and consumes the click; any
                    // other item returns false and stays unhandled.
                    popup.setOnMenuItemClickListener { item: MenuItem ->
                        if (item.itemId == R.id.action_report_abuse) {
                            dispatch(navigationData,
                                WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage,
                            null,null,null))
                            return@setOnMenuItemClickListener true
                        }
                        false
                    }
                    popup.inflate(R.menu.report_abuse_click_listener_popup_menu)
                    popup.show()
                }
            }
    }

    private fun setDownVoteView(downVoteWV: ValueWrapper<Option>?) {
        if (downVoteWV == null) return
        // A missing vote value leaves the count, icon and listener as they were, and
        // mDownVoteValue keeps its previous value.
        val vote = downVoteWV.value
        vote ?: return
        mDownVoteValue = vote
        val navigationData = downVoteWV.navigationData

        // The vote's index is shown as its count; getVoteCount turns negatives into 0 and shortens
        // large numbers.
        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.downvotecount)?.text =
            getVoteCount(vote.index)
        val drawableId = if (vote.selected) R.drawable.review_down_vote_selected else R.drawable.review_down_vote

        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.downvotecount)
            ?.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)

        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.downvotecount)
            ?.setOnClickListener {
                if (navigationData != null) {
                    // Clicks on a vote that is already selected are ignored.
                    if (!vote.selected) {
                        // Navigation is dispatched before the login check, so it runs for
                        // logged-out users too, while the count and icon change only when the
                        // session is logged in.
                        dispatch(navigationData,
                            WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage,
                        null,null,null))
                        if (FlipkartApplication.getSessionManager().isLoggedIn!!) {
                            vote.selected = true
                            requireView().findViewById<CustomRobotoMediumTextView>(ViewIds.downvotecount)
                                .text = getVoteCount(vote.index + 1)
                            requireView().findViewById<CustomRobotoMediumTextView>(ViewIds.downvotecount)
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_down_vote_selected,
                                    0,
                                    0,
                                    0)
                            // If the up vote was selected, it is deselected and redrawn from its
                            // own stored index with the unselected icon.
                            if (mUpVoteValue != null && mUpVoteValue!!.selected) {
                                mUpVoteValue!!.selected = false
                                requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
                                    ?.text = getVoteCount(
                                    mUpVoteValue!!.index)
                                requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
                                    ?.setCompoundDrawablesWithIntrinsicBounds(R.drawable.review_up_vote, 0,
                                        0,
                                        0)
                            }
                        }
                    }
                }
            }
    }

    private fun setUpVoteView(upVoteWV: ValueWrapper<Option>?) {
        if (upVoteWV == null) return
        val vote = upVoteWV.value
        vote ?: return
        // Kept so the down vote handler can deselect this vote; this setup mirrors setDownVoteView
        // with the up vote views and drawables.
        mUpVoteValue = vote
        val navigationData = upVoteWV.navigationData
        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)?.text =
            getVoteCount(vote.index)
        val drawableId = if (vote.selected) R.drawable.review_up_vote_selected else R.drawable.review_up_vote
        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
            ?.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)

        requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
            ?.setOnClickListener {
                if (navigationData != null) {
                    // As with the down vote, a selected up vote ignores clicks and the dispatch
                    // happens before the login check.
                    if (!vote.selected) {
                        dispatch(navigationData,
                            WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage,null,null,null))
                        if (FlipkartApplication.getSessionManager().isLoggedIn!!) {
                            vote.selected = true
                            requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
                                ?.text =
                                getVoteCount(vote.index + 1)
                            requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.upvotecount)
                                ?.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.review_up_vote_selected,
                                    0,
                                    0,
                                    0
                                )
                            // Selecting an up vote clears a selected down vote and redraws it from
                            // its stored index.
                            if (mDownVoteValue != null && mDownVoteValue!!.selected) {
                                mDownVoteValue!!.selected = false
                                requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.downvotecount)
                                    ?.text = getVoteCount(mDownVoteValue!!.index)
                                requireView().findViewById<CustomRobotoMediumTextView?>(ViewIds.downvotecount)
                                    ?.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.review_down_vote,
                                        0,
                                        0,
                                        0
                                    )
                            }
                        }
                    }
                }
            }
    }

    private fun setPartialReviewView(partialWR: FormLayout) {
        val recentRBView: BrowseRatingView =
            requireView().findViewById<BrowseRatingView>(ViewIds.rating_view)
        // The partial view uses the same fields as the full one for rating and title, and its text
        // goes through setTruncateTextView.
        setBrowseRatingView(recentRBView, partialWR.width)
        requireView().findViewById<CustomRobotoMediumTextView>(ViewIds.partial_review_title).text =
            partialWR.url
        setTruncateTextView(partialWR.token)

        val partial: LinearLayout? = requireView().findViewById<LinearLayout?>(ViewIds.partial_review_layout)
        // Tapping the partial review expands it to the full review.
        partial?.setOnClickListener{
            showFullReview()
        }
    }

    private fun setTruncateTextView(reviewText: String) {
        requireView().findViewById<TruncateTextView>(ViewIds.review_text).text = reviewText
        requireView().findViewById<TruncateTextView>(ViewIds.review_text)
            .setTruncatedIndicatorText(
                requireView().findViewById<TruncateTextView>(ViewIds.review_text).context.getString(
                    R.string.review_read_more
                )
            )
        if (context != null) {
            // the indicator colour is read as text from a colour resource
            requireView().findViewById<TruncateTextView>(ViewIds.review_text)
                .setTruncatedIndicatorTextColor(
                    getString(R.color.video_review_truncated_indicator)
                )
        }
        // The view's own expansion is turned off; taps are handled by the listener set below.
        requireView().findViewById<TruncateTextView>(ViewIds.review_text).setIsExpandable(false)
        val layout = requireView().findViewById<TruncateTextView>(ViewIds.review_text)
            .createWorkingLayout(reviewText)
        // Caps the text at three lines using a working layout of the text, for example 5 lines
        // give maxLines 3 and 2 lines give 2.
        val maxAllowedLineCount = if (layout.lineCount < 3) layout.lineCount else 3
        requireView().findViewById<TruncateTextView>(ViewIds.review_text)
            .setMaxLines(maxAllowedLineCount)
        requireView().findViewById<TruncateTextView>(ViewIds.review_text)
            .setOnClickListener{
                val partialLayout = requireView().findViewById<LinearLayout?>(ViewIds.partial_review_layout)
                // Taps toggle between the two layouts: a GONE partial layout brings the partial
                // back, and anything else, including a missing partial layout, shows the full
                // review.
                if (partialLayout != null && partialLayout.visibility == View.GONE) showPartialReview() else showFullReview()
            }
    }

    /**
     * Public, and also used when the card fades in and when the full review is tapped; it hides
     * the full layout before showing the partial one.
     */
    fun showPartialReview() {
        requireView().findViewById<LinearLayout?>(ViewIds.full_review_layout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(ViewIds.partial_review_layout)?.visibility = View.VISIBLE
    }

    private fun setBrowseRatingView(browseRatingview: BrowseRatingView, score: Int) {
        // Skipped while detached, because requireContext would throw without a context.
        if (context != null) {
            browseRatingview.setRatingViewWithAsset(requireContext(), score)
            browseRatingview.setTypeFont("RobotoMedium")
        }
    }

    private fun showFullReview() {
        requireView().findViewById<LinearLayout?>(ViewIds.partial_review_layout)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(ViewIds.full_review_layout)?.visibility = View.VISIBLE
    }

    private fun processLocalExtras(savedInstanceState: Bundle?) {
        // Saved state wins over arguments; when neither has the key, pageUri keeps its current
        // value.
        if (savedInstanceState != null && savedInstanceState.containsKey("page_url")) {
            pageUri = savedInstanceState.getString("page_url")
        } else {
            val args = arguments

            if (args != null && args.containsKey("page_url")) {
                pageUri = args.getString("page_url")
            }
        }
    }

    override fun beginLoader(loaderID: Int) {
        // With no host the fragment is detached and no loader starts; otherwise an existing loader
        // is restarted so it reloads instead of returning cached data.
        if (host != null) {
            val lm = loaderManager
            val loader = lm.getLoader<Any>(loaderID)
            if (loader == null) {
                lm.initLoader(loaderID, null, this)
            } else {
                lm.restartLoader(loaderID, null, this)
            }
        }
    }

    private fun processNetworkResponse(body: WidgetDetails?) {
        val responseDataEvent = body?.data_
        if (responseDataEvent != null) {
            val data = responseDataEvent.data
            // Only OffersRequest data is bound; a missing body, a null data_ or any other data
            // type leaves the UI unchanged.
            if (data is OffersRequest) {
                updateUI(data, body)
            }
        }
    }

    private fun getVoteCount(index: Int): String {
        // Negative indices show as 0, for example -3 becomes "0".
        val safeIndex = if (index < 0) 0 else index
        return getRelativeNumber(safeIndex.toString())
    }

    /**
     * Scales by digit count: more than 9 digits is divided by 1e9 and marked B, 7 to 9 digits by
     * 1e6 and marked M, 4 to 6 by 1e3 and marked K. For example, "1500" gives the formatted form
     * of 1.5 followed by K, and "999" is returned as it is.
     */
    private fun getRelativeNumber(number: String): String {
        try {
            if (!TextUtils.isEmpty(number)) {
                if (number.length > 9) {
                    return NumberFormatter.format(number.toDouble() / 1000000000) + "B"
                } else if (number.length > 6) {
                    return NumberFormatter.format(number.toDouble() / 1000000) + "M"
                } else if (number.length > 3) {
                    return NumberFormatter.format(number.toDouble() / 1000) + "K"
                }
            }
        } catch (e: NumberFormatException) {
            // When parsing fails, the trace is logged and the input text is returned unchanged;
            // digit strings from getVoteCount always parse.
            Logger2.printStackTrace(e)
        }
        return number
    }
}
