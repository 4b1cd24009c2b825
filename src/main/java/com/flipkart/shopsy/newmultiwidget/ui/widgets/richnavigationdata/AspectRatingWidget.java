/*
 * Shows a product's overall star rating and, after the user rates, a pager of follow-up aspect
 * questions, and saves answers both to the server and to the local widget table. createView
 * inflates and binds the views, attaches the pager adapter and builds the animations. bindData
 * then fills the text, images and tags, builds the aspect chain through collectWidgetItems and
 * picks the starting page. Touching the primary rating bar runs the transition animation. The
 * secondary bar and the adapter's callback send requests, and each success changes widgetData in
 * place and writes it, with the current page, back through the content resolver. widgetData,
 * items, selectedRating and transientState are shared across these paths.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import app.cart.model.ApiEnvelope;
import app.cart.model.BaseMetadata;

import wrapper.ValueWrapper;

import app.ui.AspectData;
import app.ui.AspectRating;
import app.ui.AspectRatingData;
import app.ui.BaseComponent;

import app.model8.ListSection;

import app.product.model.ProductAnalyticsWidget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.gallery.util.a_2;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRatingBar;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.questionnaire.DynamicHeightViewpager;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.utils.TrackingParams;
import com.google.android.material.tabs.TabLayout;

import app.event.ResponseDataEvent;
import app.model3.RateReviewAspect;
import app.model3.WidgetComponent;
import app.network3.ResultCallback2;
import app.session.Call2;
import engagement.AspectRatingRequest;
import engagement.RatingRequest;
import error.ErrorInfo;
import review.RatingResponse;
import database.WidgetRecordMappers;
import app.database.WidgetDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AspectRatingWidget extends BaseWidget {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private CustomRatingBar ratingBar;
    private LinearLayout tagsContainer;
    private TextView summaryView;
    private LinearLayout resultContainer;
    private TabLayout tabLayout;
    private ImageView secondaryImageView;
    private CustomRatingBar secondaryRatingBar;
    private DynamicHeightViewpager viewPager;
    private long screenId;
    private long widgetId;
    private Animation scaleDownAnim;
    private Animation translateUpLeftAnim;
    private Animation translateUpRightAnim;
    private Animation fadeOutAnim;
    private Animation fadeInAnim;
    private Animation slideInAnim;
    private AnimationSet translateFadeSet;
    private AnimationSet scaleSet;
    private AnimationSet slideInSet;
    private AnimationSet expandSet;
    /**
     * Filled from the Activity's display in setupAnimations; its widthPixels is where the slide-in
     * starts, so the pager and tabs enter from the right screen edge.
     */
    private DisplayMetrics displayMetrics;
    private AccelerateDecelerateInterpolator interpolator;
    private RichNavigationAdapter ratingAdapter;
    private RelativeLayout ratingContainer;
    private FrameLayout imageContainer;
    private FrameLayout secondaryImageContainer;
    /**
     * Aspect pages in chain order as collectWidgetItems found them; rebuilt on each bindData and
     * handed to ratingAdapter, so a page index equals a list index.
     */
    private List<RichItem> items;
    /**
     * Last overall rating handed to sendRating2; 0 means none yet.
     */
    private int selectedRating = 0;
    /**
     * Whole stored payload for this widget; the persist methods change it in place and re-encode
     * all of it into the widget row.
     */
    private ResponseDataEvent widgetData = null;
    /**
     * Taken from minData.brand in bindData and sent as productId for the overall rating.
     */
    private String contentId = null;
    /**
     * Saved pager state from the widget row: rating holds the page index at save time, and helpful
     * is false after an aspect answer and true after an overall rating.
     */
    private RateReviewAspect transientState;

    public AspectRatingWidget() {
        displayMetrics = new DisplayMetrics();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Converts dp to whole pixels with the display density and drops the fraction; e.g. 128 dp at
     * density 3.0 gives 384 px, and 2 dp at 1.5 gives 3 px.
     */
    public static int dpToPx(float p_dpValue, Context p_context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p_dpValue, p_context.getResources().getDisplayMetrics());
    }

    private void ingestContentClickEvent() {
        // Logs a click only when both page info and tracking are set. The event combines the
        // widget position, a fresh impression built from widgetTracking, its content type, and the
        // widget's own and navigation impressions.
        if (widgetPageInfo != null && widgetTracking != null) {
            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(widgetTracking, null);
            DiscoveryContentClick discoveryContentClick = new DiscoveryContentClick(widgetPageInfo.getWidgetPosition(), impressionInfo,
                    widgetTracking.getContentType(), this.impressionInfo, navigationImpressionInfo);
            ingestEvent(discoveryContentClick);
        }
    }

    // Page after the last item that already has a selected option.
    private int findSelectedIndex(List<RichItem> items) {
        int selectedIndex = 0;
        boolean found = false;
        // Only the inner loop breaks, so later items keep overwriting the index and the last item
        // with a selection wins. E.g. with items 0 and 1 answered out of three, selectedIndex ends
        // at 1 and page 2 is returned; with none answered, page 0 is returned.
        for (RichItem item : items) {
            BaseComponent widget = item.widget.value;
            if (widget != null) {
                // Every non-null widget is cast to AspectRating, so any other component type here
                // throws ClassCastException.
                AspectRating aspectRating = (AspectRating) widget;
                for (ValueWrapper<AspectData> aspectDataWrapper : aspectRating.options) {
                    AspectData aspectData = aspectDataWrapper.value;
                    if (aspectData != null && aspectData.selected) {
                        selectedIndex = items.indexOf(item);
                        found = true;
                        break;
                    }
                }
            }
        }
        return found ? selectedIndex + 1 : selectedIndex;
    }

    /**
     * Needs bindViews to have run, since it wires ratingBar, and needs a Context that is an
     * Activity for the cast that reads the display metrics.
     */
    private void setupAnimations() {
        ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Shrinks to 69% around the top-left corner, while the translations below shift by fixed
        // dp amounts; all run 350 ms, the same as the delay in onRatingChanged.
        scaleDownAnim = new ScaleAnimation(1.0f, 0.69f, 1.0f, 0.69f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateUpLeftAnim = new TranslateAnimation(0, -dpToPx(32f, getContext()), 0, -dpToPx(48f, getContext()));
        translateUpRightAnim = new TranslateAnimation(0, dpToPx(72f, getContext()), 0, -dpToPx(77f, getContext()));
        fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        // Starts one screen width to the right and ends in place; fill-after keeps the final
        // position.
        slideInAnim = new TranslateAnimation(displayMetrics.widthPixels, 0, 0, 0);

        // Each set passes true, so its children use the set's interpolator. fadeInAnim is the same
        // instance in slideInSet and expandSet and is also started on summaryView.
        translateFadeSet = new AnimationSet(true);
        scaleSet = new AnimationSet(true);
        slideInSet = new AnimationSet(true);
        expandSet = new AnimationSet(true);

        scaleDownAnim.setDuration(350);
        translateUpLeftAnim.setDuration(350);
        translateUpRightAnim.setDuration(350);
        fadeOutAnim.setDuration(350);
        fadeInAnim.setDuration(350);
        slideInAnim.setDuration(350);
        slideInAnim.setFillAfter(true);

        translateFadeSet.setFillEnabled(true);
        scaleSet.setFillEnabled(true);
        slideInSet.setFillEnabled(true);
        expandSet.setFillEnabled(true);

        translateFadeSet.addAnimation(translateUpLeftAnim);
        translateFadeSet.addAnimation(fadeOutAnim);
        scaleSet.addAnimation(scaleDownAnim);
        slideInSet.addAnimation(slideInAnim);
        slideInSet.addAnimation(fadeInAnim);
        expandSet.addAnimation(translateUpRightAnim);
        expandSet.addAnimation(fadeInAnim);

        // Any rating change on the primary bar starts the transition only; requests are sent from
        // the secondary bar or the aspect adapter.
        ratingBar.setOnRatingChange((rating, fromUser) -> animateToRatedState(rating, fromUser));
    }

    private void bindViews() {
        ratingContainer = rootView.findViewById(R.id.rating_view_container);
        tagsContainer = rootView.findViewById(R.id.tags_container);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        ratingBar = rootView.findViewById(R.id.rating_view);
        imageView = rootView.findViewById(R.id.image);
        imageContainer = rootView.findViewById(R.id.image_wrap);
        resultContainer = rootView.findViewById(R.id.result_container);
        secondaryImageContainer = rootView.findViewById(R.id.selected_image_wrap);
        secondaryImageView = rootView.findViewById(R.id.selected_image);
        secondaryRatingBar = rootView.findViewById(R.id.selected_rating_view);
        summaryView = rootView.findViewById(R.id.summarized_text);
        viewPager = rootView.findViewById(R.id.rich_navigation_view_pager);
        tabLayout = rootView.findViewById(R.id.tabs);
        // Ties the tab dots to the pager before createView sets the pager's adapter.
        tabLayout.setupWithViewPager(viewPager, true);
        resultContainer.setVisibility(View.GONE);
        // Five tag cells of weight 5 in a weight sum of 25 each take one fifth of the width, less
        // a 2 dp right margin.
        tagsContainer.setWeightSum(25);
        for (int index = 0; index < 5; index++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
            params.setMargins(0, 0, dpToPx(2f, getContext()), 0);
            TextView view = new TextView(getContext());
            // Ids 0 to 4 are what bindData looks up with findViewById(index) to fill or clear the
            // tags.
            view.setId(index);
            view.setMaxLines(1);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            view.setLayoutParams(params);
            view.setGravity(Gravity.CENTER);
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setTextColor(getContext().getResources().getColor(R.color.dark_grey));
            tagsContainer.addView(view);
        }
    }

    /**
     * Runs 150 ms after bindData restores the saved page when the last save came from an aspect
     * answer, and smoothly moves one page on; e.g. a saved page 2 moves to page 3.
     */
    private void restoreTransientPosition() {
        if (transientState != null) {
            viewPager.setCurrentItem(transientState.rating + 1, true);
        }
    }

    /**
     * The adapter's callback arrives as (contentId, aspectCode, rating). This passes the widget's
     * contentId as the second argument of sendAspectRating2, so aspectCode goes into that method's
     * score parameter.
     */
    private void submitAspectRating(String contentId, String aspectCode, int rating) {
        sendAspectRating2(contentId, this.contentId, aspectCode, rating);
    }

    /**
     * Sends the overall rating keyed by the widget's contentId.
     */
    private void submitRating(int rating) {
        sendRating2(contentId, rating);
    }

    /**
     * Touch stays off until the request fails, the send is skipped or persistRating succeeds. The
     * 350 ms delay lets the transition finish first.
     */
    private void onRatingChanged(int rating, boolean fromUser) {
        secondaryRatingBar.setTouch(false);
        new Handler().postDelayed(() -> submitRating(rating), 350);
    }

    /**
     * Called on each animation frame with the interpolated width in pixels; reapplying the layout
     * params resizes the bar step by step.
     */
    private void updateRatingBarWidth(ValueAnimator valueAnimator) {
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = ratingBar.getLayoutParams();
        lp.width = value;
        ratingBar.setLayoutParams(lp);
    }

    private void animateToRatedState(int rating, boolean fromUser) {
        // When the scale-down ends, the secondary image and rating bar appear and the rating
        // container is hidden. Until then the lines below keep the secondary image INVISIBLE and
        // the secondary bar GONE.
        scaleDownAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                secondaryImageView.setVisibility(View.VISIBLE);
                secondaryRatingBar.setVisibility(View.VISIBLE);
                ratingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        scaleSet.setInterpolator(interpolator);
        imageView.startAnimation(scaleSet);
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
        ratingBar.startAnimation(expandSet);
        // Width animates from the bar's current measured width to 128 dp over the same 350 ms;
        // e.g. at density 3.0 it ends at 384 px.
        int rbWidth = ratingBar.getMeasuredWidth();
        ValueAnimator va = ValueAnimator.ofInt(rbWidth, dpToPx(128f, getContext()));
        va.addUpdateListener(valueAnimator -> updateRatingBarWidth(valueAnimator));
        va.setDuration(350);
        va.setInterpolator(interpolator);
        va.start();
        tagsContainer.startAnimation(fadeOutAnim);
        secondaryRatingBar.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        summaryView.startAnimation(fadeInAnim);
        secondaryImageView.setVisibility(View.INVISIBLE);
        viewPager.startAnimation(slideInSet);
        tabLayout.startAnimation(slideInSet);
        // Copies the chosen stars to the secondary bar so the result view shows the same rating.
        secondaryRatingBar.setRating(rating, false);
    }

    private void persistAspectRating(String contentId, int rating) {
        // Needs a ListSection with at least one entry. The selection update applies only when that
        // entry is AspectRatingData with a rating under contentId, but the row is rewritten either
        // way.
        if (widgetData != null) {
            if (widgetData.data instanceof ListSection) {
                List items = ((ListSection) widgetData.data).entries;
                if (items != null && !items.isEmpty()) {
                    ValueWrapper widget = (ValueWrapper) items.get(0);
                    BaseComponent baseComponent = (BaseComponent) widget.value;
                    if (baseComponent instanceof AspectRatingData) {
                        AspectRatingData data = (AspectRatingData) baseComponent;
                        ValueWrapper<AspectRating> aspectRatingValueWrapper = data.ratings.get(contentId);
                        if (aspectRatingValueWrapper != null) {
                            AspectRating aspectRating = aspectRatingValueWrapper.value;
                            if (aspectRating != null) {
                                // Marks only the option at position rating as selected and clears
                                // the rest; e.g. rating 2 over four options leaves options 0, 1
                                // and 3 unselected. A rating outside the list clears them all.
                                for (int index = 0; index < aspectRating.options.size(); index++) {
                                    ValueWrapper<AspectData> adwv = aspectRating.options.get(index);
                                    if (adwv != null && adwv.value != null) {
                                        adwv.value.selected = index == rating;
                                    }
                                }
                            }
                        }
                    }
                    items.set(0, widget);
                    RateReviewAspect aspect = new RateReviewAspect();
                    // The saved page is the pager's current page, read before the write is
                    // submitted. helpful false makes the next bindData step one page on through
                    // restoreTransientPosition.
                    aspect.rating = viewPager.getCurrentItem();
                    aspect.helpful = false;
                    // Encoding and the content-resolver update happen in doInBackground, which is
                    // submitted with executeOnExecutor. The Boolean is true only when a resolver
                    // exists and at least one row changed.
                    new a_2<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(widgetData));
                            contentValues.put("transient_state", WidgetRecordMappers.Companion.getTransientDataAdapter().encode(aspect));
                            Uri uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                            return (getContext().getContentResolver() != null) && (getContext().getContentResolver().update(uri, contentValues, null, null) > 0);
                        }
                    }.executeOnExecutor(a_2.h);
                }
            }
        }
    }

    private void persistRating(int rating) {
        // Uses the same write path as persistAspectRating, but stores the overall rating as
        // defaultAspectRating, so the next bindData opens straight on the result view.
        if (widgetData != null) {
            if (widgetData.data instanceof ListSection) {
                List items = ((ListSection) widgetData.data).entries;
                if (items != null && !items.isEmpty()) {
                    ValueWrapper widget = (ValueWrapper) items.get(0);
                    BaseComponent baseComponent = (BaseComponent) widget.value;
                    if (baseComponent instanceof AspectRatingData) {
                        AspectRatingData data = (AspectRatingData) baseComponent;
                        data.defaultAspectRating = rating;
                    }
                    items.set(0, widget);
                    RateReviewAspect aspect = new RateReviewAspect();
                    aspect.rating = viewPager.getCurrentItem();
                    // helpful true keeps the next bindData on the saved page without the extra
                    // page step.
                    aspect.helpful = true;
                    new a_2<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(widgetData));
                            contentValues.put("transient_state", WidgetRecordMappers.Companion.getTransientDataAdapter().encode(aspect));
                            Uri uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                            return (getContext().getContentResolver() != null) && (getContext().getContentResolver().update(uri, contentValues, null, null) > 0);
                        }
                    }.executeOnExecutor(a_2.h);
                    // Touch comes back as soon as the write is submitted, not when it finishes.
                    secondaryRatingBar.setTouch(true);
                }
            }
        }
    }

    private void sendAspectRating2(String contentId, String aspectCode, String score, int rating) {
        AspectRatingRequest clientInfo = new AspectRatingRequest();
        clientInfo.aspect = contentId;
        clientInfo.widgetKey = aspectCode;
        // Integer.parseInt throws NumberFormatException when score is not plain integer text,
        // before any request is made.
        clientInfo.rating = Integer.parseInt(score);

        // pageType stays null unless tracking supplies a non-empty page type.
        clientInfo.pageType = null;
        if (widgetTracking != null) {
            String source = widgetTracking.getPageType();
            if (!TextUtils.isEmpty(source)) {
                clientInfo.pageType = source;
            }
        }

        FlipkartApplication.getMAPIHttpService().sendAspectRating(clientInfo)
                .enqueue(new ResultCallback2<Object, Object>() {
                    @Override
                    public void onFailure(Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                        super.onFailure(call, errorInfo);
                        // A failed aspect send only shows a toast; nothing is persisted and the
                        // page does not change.
                        ToastHelper.showToast(getContext(), getContext().getString(R.string.review_tnc), false);
                    }

                    @Override
                    public void onSuccess(Object reviewDeleteResponse) {
                        // Local state is written only after the server accepts the answer.
                        persistAspectRating(contentId, rating);
                    }
                });
    }

    /**
     * Sends only for a non-empty code and a rating different from the last one. selectedRating is
     * updated whether or not a request went out, and cleared after a failure so the value can be
     * sent again. When nothing is sent, touch is turned back on.
     */
    private void sendRating2(String aspectCode, int rating) {
        if (!TextUtils.isEmpty(aspectCode) && rating != selectedRating) {
            RatingRequest deviceInfo = new RatingRequest();
            deviceInfo.productId = aspectCode;
            deviceInfo.rating = rating;

            deviceInfo.pageType = null;
            if (widgetTracking != null) {
                String model = widgetTracking.getPageType();
                if (!TextUtils.isEmpty(model)) {
                    deviceInfo.pageType = model;
                }
            }

            Call2<ApiEnvelope<RatingResponse>, ApiEnvelope<Object>> call =
                    FlipkartApplication.getMAPIHttpService().sendRating(deviceInfo);

            // The click event is logged once for each request actually sent, before its result is
            // known.
            ingestContentClickEvent();
            call.enqueue(new ResultCallback2<RatingResponse, Object>() {
                @Override
                public void onFailure(Call2<ApiEnvelope<RatingResponse>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                    super.onFailure(call, errorInfo);
                    ToastHelper.showToast(getContext(), getContext().getString(R.string.review_tnc), true);
                    selectedRating = 0;
                    secondaryRatingBar.setTouch(true);
                }

                @Override
                public void onSuccess(RatingResponse reviewDeleteResponse) {
                    persistRating(rating);
                }
            });
        } else {
            secondaryRatingBar.setTouch(true);
        }
        selectedRating = rating;
    }

    /**
     * Follows the aspect chain from a start key and appends one RichItem for each key found in
     * values. Each step moves to the target of the first selected option, or else to
     * defaultNextAspectId. It stops on an empty key, a missing key or a null AspectRating. Start
     * with (title, null); the recursion passes (null, next). E.g. start at a (nothing selected,
     * default next b), b's selected option targets c, and c is absent, so items becomes [a, b].
     * The items field must be non-null.
     */
    private void collectWidgetItems(Map<String, ValueWrapper<AspectRating>> values, String title, String target) {
        // The two branches do the same work; a non-empty target takes precedence over title.
        if (TextUtils.isEmpty(target) && !TextUtils.isEmpty(title)) {
            ValueWrapper<AspectRating> aspectRatingValueWrapper = values.get(title);
            if (aspectRatingValueWrapper != null) {
                AspectRating aspectRating = aspectRatingValueWrapper.value;
                items.add(new RichItem(title, aspectRatingValueWrapper));
                if (aspectRating != null) {
                    String defaultTarget = aspectRating.defaultNextAspectId;
                    for (ValueWrapper<AspectData> aspectDataValueWrapper : aspectRating.options) {
                        if (aspectDataValueWrapper.value != null && aspectDataValueWrapper.value.selected) {
                            defaultTarget = aspectDataValueWrapper.value.target;
                            break;
                        }
                    }
                    collectWidgetItems(values, null, defaultTarget);
                }
            }
        } else if (!TextUtils.isEmpty(target)) {
            ValueWrapper<AspectRating> aspectRatingValueWrapper = values.get(target);
            if (aspectRatingValueWrapper != null) {
                AspectRating aspectRating = aspectRatingValueWrapper.value;
                items.add(new RichItem(target, aspectRatingValueWrapper));
                if (aspectRating != null) {
                    String defaultTarget = aspectRating.defaultNextAspectId;
                    for (ValueWrapper<AspectData> aspectDataValueWrapper : aspectRating.options) {
                        if (aspectDataValueWrapper.value != null && aspectDataValueWrapper.value.selected) {
                            defaultTarget = aspectDataValueWrapper.value.target;
                            break;
                        }
                    }
                    collectWidgetItems(values, null, defaultTarget);
                }
            }
        }
    }

    @Override
    public void bindData(WidgetDetails details, WidgetPageInfo widgetPageInfo, WidgetHost context) {
        super.bindData(details, widgetPageInfo, context);
        widgetData = details.getData_();
        widgetId = details.get_id();
        screenId = details.getScreen_id();
        applyLayoutDetailsToWidget(details.getLayout_details());
        List<ValueWrapper<BaseComponent>> list = getWidgetDataList(details);
        // With no components the widget hides itself and asks for its row to be removed; no
        // further binding happens.
        if (StringUtils.isNullOrEmpty(list)) {
            rootView.setVisibility(View.GONE);
            removeWidget(details.get_id(), details.getScreen_id());
        } else if ((list.get(0).value) instanceof AspectRatingData) {
            AspectRatingData data = (AspectRatingData) list.get(0).value;
            if (data != null) {
                WidgetComponent transientStateObject = details.getTransient_state();
                // Cleared first so state from an earlier bind never carries over when the new row
                // has none.
                transientState = null;
                if (transientStateObject instanceof RateReviewAspect) {
                    transientState = (RateReviewAspect) transientStateObject;
                }
                int rating = data.defaultAspectRating;
                titleView.setText(data.title);
                ProductAnalyticsWidget productAnalyticsWidget = data.minData;
                // minData supplies the contentId, the subtitle and summary text (one shared
                // string) and the image URL.
                contentId = productAnalyticsWidget.brand;
                subtitleView.setText(productAnalyticsWidget.sessionId);
                summaryView.setText(productAnalyticsWidget.sessionId);
                String imageUrl = productAnalyticsWidget.source;
                if (!TextUtils.isEmpty(imageUrl) && imageUrl != null) {
                    FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(imageUrl);
                    // The same URL is loaded twice, into the primary and secondary image views,
                    // each sized from its container's width and height at bind time; both targets
                    // go into imageTargets.
                    fkRukminiRequest.setWidth(imageContainer.getWidth());
                    fkRukminiRequest.setHeight(imageContainer.getHeight());

                    imageTargets.add(context.getSatyabhamaBuilder().
                            load(fkRukminiRequest)
                            .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(imageView));


                    FkRukminiRequest fkRukminiRequestPrimaryImage = new FkRukminiRequest(imageUrl);
                    fkRukminiRequestPrimaryImage.setWidth(secondaryImageContainer.getWidth());
                    fkRukminiRequestPrimaryImage.setHeight(secondaryImageContainer.getHeight());

                    imageTargets.add(context.getSatyabhamaBuilder().
                            load(fkRukminiRequestPrimaryImage)
                            .override(fkRukminiRequestPrimaryImage.getWidth(), fkRukminiRequestPrimaryImage.getHeight())
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(secondaryImageView));
                    imageView.setVisibility(View.VISIBLE);
                    secondaryImageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                    secondaryImageView.setVisibility(View.GONE);
                }

                List<String> tags = data.tags;
                // Each index must match one of the five ids 0 to 4 made in bindViews; cells past
                // the tag count are blanked below.
                for (int index = 0; index < tags.size(); index++) {
                    TextView textView = tagsContainer.findViewById(index);
                    textView.setText(tags.get(index));
                }
                for (int index = tags.size(); index < tagsContainer.getChildCount(); index++) {
                    TextView textView = tagsContainer.findViewById(index);
                    textView.setText("");
                }
                // A fresh list is built on each bind, and the adapter receives it together with
                // the solicitReviewAndImage flag.
                items = new ArrayList<>();
                collectWidgetItems(data.ratings, data.initialAspectId, null);
                ratingAdapter.setData(items, data.solicitReviewAndImage);
                ratingAdapter.notifyDataSetChanged();
                // With saved state the pager returns to the saved page, and steps one page further
                // after 150 ms if the last save was an aspect answer. Without saved state,
                // findSelectedIndex picks the page after the last answered aspect.
                if (transientState != null) {
                    viewPager.setCurrentItem(transientState.rating);
                    if (!transientState.helpful)
                        new Handler().postDelayed(this::restoreTransientPosition, 150);
                } else {
                    int selectedIndex = findSelectedIndex(items);
                    viewPager.setCurrentItem(selectedIndex);
                }

                // A stored overall rating above 0 shows the result view at once, without the
                // animation used when the user rates live.
                if (rating > 0) {
                    secondaryRatingBar.setRating(rating, false);
                    ratingContainer.setVisibility(View.GONE);
                    resultContainer.setVisibility(View.VISIBLE);
                } else {
                    ratingContainer.setVisibility(View.VISIBLE);
                    resultContainer.setVisibility(View.GONE);
                }
                // Without the wrapper's tracking, widgetTracking keeps its previous value.
                ValueWrapper<BaseComponent> baseMetadata = list.get(0);
                if (baseMetadata.tracking != null) {
                    widgetTracking = new TrackingParams(baseMetadata.tracking);
                    setTrackingInfo(baseMetadata.tracking, null);
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup p_parent) {
        rootView = LayoutInflater.from(p_parent.getContext()).inflate(R.layout.view_rich_navigation_rating_layout, p_parent, false);
        // Views must be bound before the adapter is set on viewPager and before setupAnimations
        // wires ratingBar; the secondary bar's listener is attached last.
        bindViews();
        // Aspect answers from the adapter come back through submitAspectRating.
        ratingAdapter = new RichNavigationAdapter(getContext(), this, (contentId, aspectCode, score) -> submitAspectRating(contentId, aspectCode, score), this);
        viewPager.setAdapter(ratingAdapter);
        setupAnimations();
        secondaryRatingBar.setOnRatingChange((rating, fromUser) -> onRatingChanged(rating, fromUser));

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // Every click reaching this widget, after base handling, removes its row for widgetId and
        // screenId.
        super.onClick(v);
        removeWidget(widgetId, screenId, true);
    }
}
