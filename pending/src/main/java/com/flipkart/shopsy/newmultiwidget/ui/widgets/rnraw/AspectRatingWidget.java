/*
 * Shows a rating card with a main star bar, five label slots and a pager of aspect questions, and
 * sends the user's answers to the server. createView inflates the layout, finds the views,
 * attaches the pager adapter and builds the animations, which need the views already found;
 * bindData then fills them from the first ComponentY in the widget data and picks the pager page.
 * Touching the main bar plays the shrink, expand and slide-in animations and shows the summary
 * layout; touching the summary bar sends the overall rating, and an answer picked in the adapter
 * sends an aspect rating. Each successful send edits the bound data in place and writes it, with a
 * TransientRatingState holding the current page, to the widget's content uri; bindData uses such a
 * state to choose the page and whether to advance one page.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.rnraw;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.ToastHelper;
import com.google.android.material.tabs.TabLayout;

import database.WidgetRecordMappers;
import app.model4.BaseModel;
import app.model4.ComponentY;
import app.model4.Section;
import app.model4.Selectable2;
import app.catalog.ProductAnalytics;
import review.model.ReviewMessage;

import app.cart.model.ApiEnvelope;
import base.TrackedWidgetData;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;

import request.AspectRatingRequest;
import request.RatingRequest;

import state.TransientRatingState;
import state.TransientState;

import app.event.ResponseDataEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;
import entity.TypedEntryList;

/**
 * Rating widget with an overall rating bar and a pager of aspect questions.
 * <p>
 * Aspect answers are sent with {@link AspectRatingRequest}, the overall rating with {@link RatingRequest}.
 * On success the updated widget data and pager state are written back to the widget's content uri.
 * </p>
 */
public class AspectRatingWidget extends BaseWidget {

    /**
     * Last rating handed to sendRating2, starting at 0, so a rating of 0 is never sent and
     * touching the same value twice sends it only once.
     */
    private int selectedRating = 0;
    /**
     * Bound widget data; persistRating and applyRatingAndPersist change its first entry in place
     * and encode the whole object back into the store.
     */
    private ResponseDataEvent widgetData3 = null;
    /**
     * Pager pages in order, rebuilt on every bind by collectItems from the root section along the
     * chain of selected options.
     */
    private List<RatingItem> items;
    private LinearLayout ratingsContainer;
    private TextView titleView;
    private TextView subtitleView;
    private TextView ratingLabel;
    private CustomRatingBar ratingBar;
    private ImageView imageView10;
    private RelativeLayout overlayLayout;
    private LinearLayout ratingSummaryLayout;
    private FrameLayout overlayFrame;
    private ImageView overlayImageView;
    private FrameLayout imageFrame;
    private CustomRatingBar summaryRatingBar;
    private DynamicHeightViewpager viewPager;
    private TabLayout tabLayout;
    private AspectRatingAdapter adapter;

    /**
     * Shared by shrinkSet and the width animator in animateToRated, so both ease the same way over
     * their 350 ms.
     */
    private AccelerateDecelerateInterpolator interpolator;
    /**
     * All animation objects are created once in initAnimations and reused on every rating touch.
     */
    private AnimationSet shrinkSet;
    private Animation shrinkTranslate;
    private Animation scaleAnimation;

    private AnimationSet expandSet;
    private Animation expandTranslate;

    private Animation fadeOutAnimation;
    private Animation fadeInAnimation;
    private Animation slideInAnimation;
    private AnimationSet fadeOutSet;
    private AnimationSet slideInSet;
    private DisplayMetrics displayMetrics;

    /**
     * Pager state read from the widget details in bindData; null when the details carry no
     * TransientRatingState.
     */
    private TransientRatingState transientState;

    private String widgetKey = null;  //sent as the widget key of both rating requests
    /**
     * widgetId and screenId identify the stored row that the two persist methods update and that
     * removeWidget drops.
     */
    private long widgetId;
    private long screenId;

    /**
     * Logs a content click only when both the page info and the tracking params are set; called
     * from sendRating2 just for requests that are actually sent.
     */
    private void trackContentClick() {

        if (widgetPageInfo != null && widgetTracking != null) {

            // The clicked content's impression comes from widgetTracking, while
            // this.impressionInfo and navigationImpressionInfo come from the base widget.
            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(widgetTracking, null);
            DiscoveryContentClick trackContentClickEvent = new DiscoveryContentClick(widgetPageInfo.getWidgetPosition(),
                                                                                     impressionInfo,
                                                                                     widgetTracking.getContentType(),
                                                                                     this.impressionInfo, navigationImpressionInfo);
            ingestEvent(trackContentClickEvent);

        }

    }

    /**
     * displayMetrics stays empty until initAnimations fills it from the window's display.
     */
    public AspectRatingWidget() {
        displayMetrics = new DisplayMetrics();
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * determine position of selected item in list of items
     * @return the position of the selected item in the given list, plus one, or 0 if none selected
     */
    private int indexOfSelected(@NonNull List<RatingItem> items) {
        // The outer loop does not stop on a hit, so the last item with a selected option decides
        // the result; with items A, B, C where only B has a selection, idx becomes 1 and 2 is
        // returned, which is the page after the last answered question.
        int idx = 0;
        boolean found = false;
        for(RatingItem i: items){

            Section section = i.value.model;
            if(section != null){

                for(ValueWrapper<Selectable2> child: section.children){
                    Selectable2 complexOption = child.value;
                    if(complexOption != null && complexOption.isSelected){
                        idx = items.indexOf(i);
                        found = true;
                        break;
                    }

                }
            }
        }
        // Adding one only on a hit keeps 0 for "nothing answered", so the pager then opens on its
        // first page.
        idx += (found?1:0);
        return idx;
    }

    /**
     * The context must be an Activity for the cast below, and bindViews must already have run
     * because the last step attaches a listener to ratingBar.
     */
    private void initAnimations() {
        ((Activity) getContext()).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        // The image shrinks to 69% of its size, pivoting on its top-left corner because both pivot
        // values are 0 relative to the view.
        float scale = 0.69f;
        scaleAnimation = new ScaleAnimation(1, scale, 1, scale, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        // dpToPx truncates to whole pixels, so at a density of 2.0 the shrink moves 64 px left and
        // 96 px up while the rating bar moves 144 px right and 154 px up.
        shrinkTranslate = new TranslateAnimation(0, -dpToPx(32, getContext()), 0, -dpToPx(48, getContext()));
        expandTranslate = new TranslateAnimation(0, dpToPx(72, getContext()), 0, -dpToPx(77, getContext()));
        fadeOutAnimation = new AlphaAnimation(1, 0);
        fadeInAnimation = new AlphaAnimation(0, 1);
        // Starts a full screen width to the right and ends at the view's own place, so the pager
        // and tabs slide in from the right edge.
        slideInAnimation = new TranslateAnimation(displayMetrics.widthPixels, 0, 0, 0);

        fadeOutSet = new AnimationSet(true);
        shrinkSet = new AnimationSet(true);
        slideInSet = new AnimationSet(true);
        expandSet = new AnimationSet(true);

        scaleAnimation.setDuration(350);
        shrinkTranslate.setDuration(350);
        expandTranslate.setDuration(350);
        fadeOutAnimation.setDuration(350);
        fadeInAnimation.setDuration(350);
        slideInAnimation.setDuration(350);
        // fillAfter keeps the slid-in views at their end position instead of jumping back once the
        // 350 ms have passed.
        slideInAnimation.setFillAfter(true);

        // Every set is created with a shared interpolator, so its child animations all ease with
        // the set's own interpolator.
        fadeOutSet.setFillEnabled(true);
        shrinkSet.setFillEnabled(true);
        slideInSet.setFillEnabled(true);
        expandSet.setFillEnabled(true);

        fadeOutSet.addAnimation(shrinkTranslate);
        fadeOutSet.addAnimation(fadeOutAnimation);
        shrinkSet.addAnimation(scaleAnimation);
        slideInSet.addAnimation(slideInAnimation);
        slideInSet.addAnimation(fadeInAnimation);
        expandSet.addAnimation(expandTranslate);
        expandSet.addAnimation(fadeInAnimation);

        // Any change on the main bar starts the transition to the rated state; the overall rating
        // itself is sent only from the summary bar.
        ratingBar.setOnRatingChange((rating, touch) -> animateToRated(rating, touch));
    }

    /**
     * Converts dp to pixels with the display density and truncates; for example 2.5 dp at density
     * 3.0 gives 7.5, returned as 7.
     */
    public static int dpToPx(float dp, Context context) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        // The id and screen id are stored so the persist methods and onClick can find the row for
        // this widget later.
        super.bindData(widgetData, widgetPageInfo, host);
        widgetData3 = widgetData.getData_();
        widgetId = widgetData.get_id();
        screenId = widgetData.getScreen_id();
        applyLayoutDetailsToWidget(widgetData.getLayout_details());
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(widgetData);
        // Without data the widget hides itself and asks for its own removal, so nothing below
        // runs.
        if (StringUtils.isNullOrEmpty(widgetDataList)) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
        } else {
            //expect to be single component
            BaseModel model = widgetDataList.get(0).value;
            // Only the first entry is read, and only a ComponentY fills the card; any other model
            // leaves the views as they were.
            if(model instanceof ComponentY){

                //non UI
                ComponentY component = (ComponentY) widgetDataList.get(0).value;
                if (component == null) {
                    return;
                }

                // Reset first so that state from an earlier bind does not decide the pager
                // position for this data.
                this.transientState = null;
                TransientState transientState = widgetData.getTransient_state();
                if (transientState instanceof TransientRatingState) {
                    this.transientState = (TransientRatingState) transientState;
                }

                //UI
                int finalRating = component.rating;

                titleView.setText(component.title);

                ProductAnalytics analytics = component.analytics;
                // analytics must not be null here; its subCategory becomes the key sent with both
                // the aspect and the overall rating requests.
                widgetKey = analytics.subCategory;
                subtitleView.setText(analytics.campaign);

                ratingLabel.setText(analytics.campaign);

                // When a url is present the same image is loaded twice, once for the main image
                // and once for the overlay image, each sized to its own frame.
                String productImageUrl = analytics.brandName;
                if(!TextUtils.isEmpty(productImageUrl) && productImageUrl != null){
                    FkRukminiRequest request = new FkRukminiRequest(productImageUrl);
                    // The requested size is the frame's size at bind time, which is zero if the
                    // frame has not yet been laid out.
                    request.setWidth(imageFrame.getWidth());
                    request.setHeight(imageFrame.getHeight());
                    imageTargets.add(host.getSatyabhamaBuilder()
                            .load(request)
                            .override(request.getWidth(), request.getHeight())
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(imageView10));

                    FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(productImageUrl);
                    fkRukminiRequest.setWidth(overlayFrame.getWidth());
                    fkRukminiRequest.setHeight(overlayFrame.getHeight());
                    imageTargets.add(host.getSatyabhamaBuilder()
                            .load(fkRukminiRequest)
                            .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                            .listener(ImageUtils.getImageLoadListener(getContext()))
                            .into(overlayImageView));

                    imageView10.setVisibility(View.VISIBLE);
                    overlayImageView.setVisibility(View.VISIBLE);
                } else {
                    imageView10.setVisibility(View.GONE);
                    overlayImageView.setVisibility(View.GONE);
                }

                // Label i is written into the TextView that bindViews gave the id i, so labels map
                // to the five slots in order.
                List<String> labels = component.labels;
                for(int i=0; i<labels.size(); i++){
                    TextView label = ratingsContainer.findViewById(i);
                    label.setText(labels.get(i));
                }

                // collectItems appends into this fresh list, starting at the component's root
                // section key.
                items = new ArrayList<>();
                collectItems(component.sections, component.rootId, null);

                // The adapter receives the rebuilt pages together with the component's initial
                // index, and notifyDataSetChanged makes the pager and tab indicator redraw them.
                adapter.setData(items, component.initialIndex);
                adapter.notifyDataSetChanged();

                // A stored state restores the page saved at the last successful send; if that send
                // was an aspect answer, ratingApplied is false and the pager moves one page
                // further 150 ms later.
                if(this.transientState != null){
                    viewPager.setCurrentItem(this.transientState.position);
                    if(!this.transientState.ratingApplied){
                        // move on to the next page shortly after binding
                        new Handler().postDelayed(() -> scrollToCurrentItem(), 150);
                    }
                } else {
                    // Without stored state the pager opens after the last answered aspect, or on
                    // page 0 when none is answered.
                    int idx = indexOfSelected(items);
                    viewPager.setCurrentItem(idx);
                }

                // an overall rating already given: show the summary layout
                if(finalRating > 0){
                    summaryRatingBar.setRating(finalRating, false);
                    overlayLayout.setVisibility(View.GONE);
                    ratingSummaryLayout.setVisibility(View.VISIBLE);
                } else {
                    // No overall rating yet: the overlay with the main bar is shown and the
                    // summary stays hidden until animateToRated reveals it.
                    overlayLayout.setVisibility(View.VISIBLE);
                    ratingSummaryLayout.setVisibility(View.GONE);
                }

                // The first list entry is cast to TrackedWidgetData, so its type must allow that
                // cast; tracking is set only when the entry carries tracking data.
                TrackedWidgetData first = (TrackedWidgetData) widgetDataList.get(0);
                if (first.tracking != null) {
                    widgetTracking = new TrackingParams(first.tracking);
                    setTrackingInfo(first.tracking, null);
                }
            }
        }
    }

    /**
     * Finds every view from rootView; createView must inflate rootView before calling this.
     */
    private void bindViews(){
        overlayLayout = rootView.findViewById(R.id.overlay_layout);
        ratingsContainer = rootView.findViewById(R.id.ratings_container);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        ratingBar = rootView.findViewById(R.id.rating_bar);
        imageView10 = rootView.findViewById(R.id.imageView10);
        imageFrame = rootView.findViewById(R.id.image_frame);
        ratingSummaryLayout = rootView.findViewById(R.id.rating_summary_layout);
        overlayFrame = rootView.findViewById(R.id.overlay_frame);
        overlayImageView = rootView.findViewById(R.id.overlay_image_view);
        summaryRatingBar = rootView.findViewById(R.id.summary_rating_bar);
        ratingLabel = rootView.findViewById(R.id.rating_label);
        viewPager = rootView.findViewById(R.id.layout_viewpager);
        tabLayout = rootView.findViewById(R.id.indicator);

        // The tab indicator follows the pager, and passing true lets it refresh its tabs when the
        // adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);

        // The summary layout starts hidden; bindData or animateToRated shows it.
        ratingSummaryLayout.setVisibility(View.GONE);

        // A weight sum of 25 shared by five views of weight 5 with zero width gives each label an
        // equal fifth of the row, less its 2 dp right margin.
        ratingsContainer.setWeightSum(25f);
        for (int i = 0; i < 5; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5f);
            params.setMargins(0, 0, dpToPx(2, getContext()), 0);

            TextView tv = new TextView(getContext());
            // The ids 0 to 4 are what bindData uses with findViewById to write the labels in
            // order.
            tv.setId(i);
            tv.setMaxLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextColor(getContext().getResources().getColor(R.color.RevampPrimaryHeadingColor));
            ratingsContainer.addView(tv);
        }
    }

    /**
     * Moves the pager one page past the stored position with a smooth scroll; it does nothing when
     * no state was bound.
     */
    private void scrollToCurrentItem(){
        if(this.transientState != null){
            viewPager.setCurrentItem(this.transientState.position+1, true);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The view is inflated without attaching it to the parent, which is left to the caller.
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_direct_rating,
                        parent, false);

        // Views must be found before the adapter is attached to the pager and before
        // initAnimations uses ratingBar.
        bindViews();

        // The adapter gets this widget twice and submitAspectRating as the callback it calls with
        // the aspect key, the chosen value and the option index.
        adapter = new AspectRatingAdapter(getContext(), this, this::submitAspectRating, this);
        viewPager.setAdapter(adapter);

        initAnimations();
        // Only the summary bar sends the overall rating; the main bar just starts the animation.
        summaryRatingBar.setOnRatingChange((rating, touched) -> onRatingTouched(rating, touched));

        return rootView;
    }

    /**
     * aspect rating and main widget rating are sent to different api calls.
     * @param aspectKey
     * @param ratingValue
     * @param index of the chosen option, marked as selected in data
     */
    private void submitAspectRating(String aspectKey, String ratingValue, int index) {
        // The key stored by the last bindData is sent as the widget key with each aspect answer.
        sendAspectRating2(aspectKey, widgetKey, ratingValue, index);
    }

    private void submitRatingDelayed(int rating) {
        sendRating2(widgetKey, rating);
    }

    /**
     * The touch argument is not used; only the rating is passed on.
     */
    private void onRatingTouched(int rating, boolean touch) {
        // Touch stays off until a request outcome or a skipped send. A failure or skip turns it
        // back on in sendRating2; a success turns it back on in applyRatingAndPersist.
        summaryRatingBar.setTouch(false);
        // The send waits 350 ms, the length of each animation in initAnimations.
        new Handler().postDelayed(() -> submitRatingDelayed(rating), 350);
    }

    /**
     * Called on each frame of the width animator and sets the rating bar's layout width to the
     * current value, which makes it lay out again.
     */
    private void updateRatingBarWidth(ValueAnimator valueAnimator) {
        int newWidth = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = ratingBar.getLayoutParams();
        layoutParams.width = newWidth;
        ratingBar.setLayoutParams(layoutParams);
    }

    /**
     * Switches the card from the question overlay to the rated layout, running the animations
     * built in initAnimations; every animation here lasts 350 ms.
     */
    private void animateToRated(int rating, boolean touch) {
        // When the scale animation ends, the overlay image and the summary bar appear and the
        // overlay layout is removed from the layout.
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                overlayImageView.setVisibility(View.VISIBLE);
                summaryRatingBar.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        shrinkSet.setInterpolator(interpolator);
        // The main image shrinks towards its top-left corner while the title and subtitle are
        // hidden at once.
        imageView10.startAnimation(shrinkSet);

        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);

        ratingBar.startAnimation(expandSet);
        // The width goes from the bar's current measured width to 128 dp, running alongside the
        // expand animation of the same bar.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(ratingBar.getMeasuredWidth(), dpToPx(128, getContext()));
        widthAnimator.addUpdateListener(valueAnimator -> updateRatingBarWidth(valueAnimator));
        widthAnimator.setDuration(350);
        widthAnimator.setInterpolator(interpolator);
        widthAnimator.start();

        // The five labels under the main bar fade out while the label of the summary layout fades
        // in.
        ratingsContainer.startAnimation(fadeOutAnimation);

        // The summary bar stays hidden until the scale animation has ended, even though its layout
        // is already visible.
        summaryRatingBar.setVisibility(View.GONE);
        ratingSummaryLayout.setVisibility(View.VISIBLE);
        ratingLabel.startAnimation(fadeInAnimation);

        // INVISIBLE keeps the overlay image's space in the layout until the end callback shows it
        // again.
        overlayImageView.setVisibility(View.INVISIBLE);

        // The same slide-in set runs on both the pager and its indicator, so they move in
        // together.
        viewPager.startAnimation(slideInSet);
        tabLayout.startAnimation(slideInSet);

        // The summary bar shows the same rating that was chosen on the main bar.
        summaryRatingBar.setRating(rating, false);
    }

    /**
     * marks the chosen option of the given aspect as selected and stores the widget data and pager state
     */
    private void persistRating(String aspect, int position){

        // Works only when the stored record is a TypedEntryList with at least one entry; otherwise
        // nothing changes and nothing is written.
        if (widgetData3 != null) {
            BaseEntity record = widgetData3.record;
            if (record instanceof TypedEntryList) {
                List<ValueWrapper> entries = ((TypedEntryList) record).entries;
                if (entries != null && !entries.isEmpty()) {

                    ValueWrapper wrapper = entries.get(0);
                    BaseModel model = wrapper.value;

                    if (model instanceof ComponentY) {
                        ComponentY component = (ComponentY) model;
                        // Sections are looked up by the aspect key that the adapter passed through
                        // submitAspectRating.
                        ValueWrapper<Section> value3 = component.sections.get(aspect);

                        if (value3 != null) {
                            Section section = value3.value;
                            if (section != null) {
                                // Only the option at the given index is set as selected and every
                                // other option is cleared, so each aspect keeps at most one
                                // answer.
                                for (int i = 0; i < section.children.size(); i++) {
                                    ValueWrapper<Selectable2> child = section.children.get(i);

                                    if (child != null) {

                                        Selectable2 complexOption = child.value;
                                        if (complexOption != null) {
                                            complexOption.isSelected = i == position;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The same wrapper object is put back, and the change is already in the object
                    // that is encoded below.
                    entries.set(0, wrapper);

                    // ratingApplied false makes the next bindData that reads this state advance
                    // the pager one page after the saved one.
                    TransientRatingState state = new TransientRatingState();
                    // The page is read here, in the success callback, before the store write below
                    // is queued.
                    state.position = viewPager.getCurrentItem();
                    state.ratingApplied = false;

                    // The bound data and the pager state are encoded with the store's adapters and
                    // written to the widget's row; the result is true only when at least one row
                    // changed.
                    new com.android.gallery.util.a_2<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            ContentValues values = new ContentValues();

                            WidgetDataStore.WidgetAdapters rnrStore = WidgetDataStore.adapters;
                            values.put("data", rnrStore.getWidgetDataAdapter().encode(widgetData3));
                            values.put("transient_state", rnrStore.getTransientDataAdapter().encode(state));

                            Uri uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                            return getContext().getContentResolver() != null &&
                                    getContext().getContentResolver()
                                            .update(uri, values, null, null) > 0;
                        }
                    }.executeOnExecutor(com.android.gallery.util.a_2.h);

                }
            }
        }
    }

    /**
     * Stores the overall rating in the first entry's component and saves it together with a pager
     * state marked as rating applied.
     */
    private void applyRatingAndPersist(int rating) {
        if (widgetData3 != null) {
            BaseEntity record = widgetData3.record;
            if (record instanceof TypedEntryList) {
                List<ValueWrapper> entries = ((TypedEntryList) record).entries;
                if (entries != null && !entries.isEmpty()) {

                    ValueWrapper wrapper = entries.get(0);
                    BaseModel model = wrapper.value;

                    if (model instanceof ComponentY) {
                        ComponentY component = (ComponentY) model;
                        // A rating above zero makes the next bindData with this data show the
                        // summary layout instead of the overlay.
                        component.rating = rating;
                    }
                    entries.set(0, wrapper);

                    TransientRatingState state = new TransientRatingState();
                    state.position = viewPager.getCurrentItem();
                    // With ratingApplied true, binding this state restores the saved page without
                    // moving on.
                    state.ratingApplied = true;

                    new com.android.gallery.util.a_2<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... voids) {
                            ContentValues values = new ContentValues();

                            WidgetDataStore.WidgetAdapters rnrStore = WidgetDataStore.adapters;
                            values.put("data", rnrStore.getWidgetDataAdapter().encode(widgetData3));
                            values.put("transient_state", rnrStore.getTransientDataAdapter().encode(state));

                            Uri uri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                            return getContext().getContentResolver() != null &&
                                    getContext().getContentResolver()
                                            .update(uri, values, null, null) > 0;
                        }
                    }.executeOnExecutor(com.android.gallery.util.a_2.h);
                    // Touch on the summary bar comes back as soon as the write is queued, without
                    // waiting for it to finish.
                    summaryRatingBar.setTouch(true);

                }
            }
        }
    }

    /**
     * Builds and sends one aspect answer; the view changes only after the server accepts it,
     * through persistRating.
     */
    private void sendAspectRating2(String aspect, String widgetName, String chosenAnswer, int position){

        AspectRatingRequest requestPayload = new AspectRatingRequest();
        requestPayload.aspect = aspect;
        requestPayload.widgetKey = widgetName;
        // The chosen answer must be a numeric string: "4" is sent as 4, while a non-numeric value
        // throws before any request is made.
        requestPayload.rating = Integer.parseInt(chosenAnswer);
        requestPayload.pageType = null;
        // The page type is sent only when tracking gives a non-empty value; otherwise the field
        // stays null.
        if(widgetTracking != null) {
            String pageType = widgetTracking.getPageType();
            if(!TextUtils.isEmpty(pageType)){
                requestPayload.pageType = pageType;
            }
        }

        Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> call = FlipkartApplication.getMAPIHttpService().sendAspectRating(requestPayload);

        call.enqueue(new ResultCallback2<Object, Object>() {
            @Override
            public void onFailure(@NonNull Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> apiCall, @Nullable ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                super.onFailure(apiCall, errorInfo);

                // On failure the bound data is not changed, so the answer is not stored.
                ToastHelper.showToast(getContext(), getContext().getString(R.string.network_error_message), false);
            }

            @Override
            public void onSuccess(Object viewsData) {
                // The index from the adapter is what persistRating marks as the selected option.
                persistRating(aspect, position);
            }

        });
    }

    // sends the overall rating, skipped when empty key or unchanged rating
    private void sendRating2(String widgetKey, int rating) {

        // For example, with selectedRating at 3, touching 3 again or having an empty key skips the
        // request and only turns touch back on.
        if (!TextUtils.isEmpty(widgetKey) && rating != selectedRating) {

            RatingRequest requestPayload = new RatingRequest();
            requestPayload.widgetKey = widgetKey;
            requestPayload.rating = rating;
            requestPayload.pageType = null;
            if(widgetTracking != null) {
                String pageType = widgetTracking.getPageType();
                if(!TextUtils.isEmpty(pageType)){
                    requestPayload.pageType = pageType;
                }
            }

            Call2<ApiEnvelope<ReviewMessage>, ApiEnvelope<Object>> call = FlipkartApplication.getMAPIHttpService().sendRating(requestPayload);
            // The click is logged once per request sent, before the request is queued, whatever
            // the outcome.
            trackContentClick();

            call.enqueue(new ResultCallback2<ReviewMessage, Object>() {
                @Override
                public void onFailure(@NonNull Call2<ApiEnvelope<ReviewMessage>, ApiEnvelope<Object>> apiCall, @Nullable ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                    super.onFailure(apiCall, errorInfo);

                    ToastHelper.showToast(getContext(), getContext().getString(R.string.network_error_message), true);
                    // After a failure the summary bar takes touches again, but the local rating
                    // stays unchanged.
                    summaryRatingBar.setTouch(true);
                }

                @Override
                public void onSuccess(ReviewMessage viewsData) {
                    applyRatingAndPersist(rating);
                }

            });
        } else {
            summaryRatingBar.setTouch(true);
        }
        // This runs for skipped, failed and sent requests alike, so it holds the last value
        // touched, not the last one the server accepted.
        selectedRating = rating;
    }

    /**
     * collects the chain of sections starting at the given key, following the selected option of each section
     */
    private void collectItems(Map<String, ValueWrapper<Section>> map, String itemId, String sectionTitle){

        // The first call uses the root key given as itemId; each recursive call passes a null
        // itemId and uses the second branch with the next key. For example, root "r" whose
        // selected option has value "q" adds r, then looks up "q", and so on until a key is empty
        // or not in the map.
        if(TextUtils.isEmpty(sectionTitle) && !TextUtils.isEmpty(itemId)){
            ValueWrapper<Section> valueWrapper = map.get(itemId);
            if(valueWrapper != null){
                Section section = valueWrapper.value;

                // The page is added even when its section is null, but then the chain stops here.
                items.add(new RatingItem(itemId, valueWrapper));

                if(section != null){

                    //next key: value of the selected option, else the section's title
                    String selected = section.title;
                    for(ValueWrapper<Selectable2> child: section.children){
                        Selectable2 option = child.value;
                        if(option != null && option.isSelected){
                            selected = option.value;
                            break;
                        }
                    }
                    // When no option is selected, the section's title is used as the next key to
                    // look up.
                    collectItems(map, null, selected);
                }
            }
        } else if(!TextUtils.isEmpty(sectionTitle)){

            // Same steps as the root branch, keyed by the key handed down from the previous
            // section.
            ValueWrapper<Section> valueWrapper = map.get(sectionTitle);
            if(valueWrapper != null){
                Section section = valueWrapper.value;

                items.add(new RatingItem(sectionTitle, valueWrapper));
                if(section != null){

                    //next key: value of the selected option, else the section's title
                    String selected = section.title;
                    for(ValueWrapper<Selectable2> child: section.children) {
                        Selectable2 option = child.value;
                        if (option != null && option.isSelected) {
                            selected = option.value;
                            break;
                        }
                    }
                    collectItems(map, null, selected);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A click on the widget removes it from its screen after the base click handling has run.
        removeWidget(widgetId, screenId, true);
    }
}
