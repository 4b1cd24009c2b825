/*
 * Lets the user rate a product inline, sending the rating to the server and writing it into the
 * cached widget data. createView wires two rating bars: the input bar in the summary container and
 * the summary bar in the rating container, which starts hidden. A change on the input bar submits
 * the rating and swaps the containers with a fade; a change on the summary bar resubmits only when
 * it differs from lastRating. bindData must follow createView, since it fills those views and
 * stores the cached response and ids that persistRating writes back through the content provider.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRatingBar;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.StringUtils;

import database.WidgetRecordMappers;
import app.catalog.ProductAnalytics;
import app.model4.BaseModel;
import models.RatingWidgetData;
import app.model4.Text;
import app.cart.model.ApiEnvelope;
import app.network3.ResultCallback2;
import app.analytics2.OmnitureTracker;
import engagement.RatingRequest;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;
import app.event.ResponseDataEvent;
import review.RatingResponse;
import app.model8.BaseEntity;
import entity.TypedEntryList;
import app.session.Call2;

import java.util.List;

public class RatingWidget extends BaseWidget {

    CustomRatingBar inputRatingBar, summaryRatingBar;
    LinearLayout ratingContainer, summaryContainer;
    private ImageView productImage;
    /**
     * Set by bindData from the widget details; they address the provider row persistRating updates
     * and the widget onClick removes.
     */
    long widgetId, screenId;
    TextView titleView, ratingCountView, ctaView;
    private View thumbnailContainer;

    /**
     * Sent with each rating; bindData fills it from the product analytics' subCategory, and while
     * it is empty submitRating sends nothing.
     */
    String productId = null;
    Animation fadeInAnimation, fadeOutAnimation;
    /**
     * The cached widget response from the last bind; persistRating edits its first entry and
     * writes the whole response back.
     */
    ResponseDataEvent widgetResponse = null;

    /**
     * Last value passed to submitRating, whether or not it was sent; the summary bar compares
     * against it to skip repeats.
     */
    int lastRating = 0;

    /**
     * Category source for rate-and-review tracking; null when the rating data has no analytics.
     */
    ProductAnalytics productData;


    /**
     * Reports the rating as a content click only when both page info and widget tracking exist;
     * the widget impression is built from widgetTracking and sent with the widget's position and
     * content type.
     */
    private void trackContentClick() {
        if (widgetPageInfo != null && this.widgetTracking != null) {
            ImpressionInfo widgetImpression = ImpressionInfo.instantiate(widgetTracking, null);
            ingestEvent(new DiscoveryContentClick(
                    widgetPageInfo.getWidgetPosition(),
                    widgetImpression,
                    widgetTracking.getContentType(),
                    impressionInfo,
                    navigationImpressionInfo));
        }
    }


    // Stores the new rating in the cached widget data and writes it back to the provider
    private void persistRating(final int rating) {
        // Nothing is written when no response has been bound or its data is not a TypedEntryList
        // with at least one entry.
        if (widgetResponse != null) {
            BaseEntity marker = widgetResponse.data;
            if (marker instanceof TypedEntryList) {
                List<ValueWrapper<BaseModel>> l= ((TypedEntryList) marker).entries;
                if (l != null && !l.isEmpty()) {
                    ValueWrapper<BaseModel> w = l.get(0);
                    // Only a RatingWidgetData entry gets the new value; any other first entry is
                    // still written back unchanged.
                    if (w.value instanceof RatingWidgetData) {
                        ((RatingWidgetData) w.value).rating = rating;
                    }
                    l.set(0, w);
                    // The encode and the provider update run in doInBackground, started on a_2.h;
                    // the result is true when at least one row was updated.
                    new com.android.gallery.util.a_2<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            ContentValues values = new ContentValues();
                            // The whole response is encoded, so the stored row matches the cached
                            // data including the new rating.
                            values.put("data", WidgetRecordMappers.Companion.getWidgetDataAdapter().encode(widgetResponse));
                            Uri injectionUri = MultiWidgetContract.WidgetTable.getWidgetIdUri(widgetId, screenId, true);
                            if (getContext().getContentResolver() != null) {
                                return getContext().getContentResolver().update(injectionUri, values, null, null) > 0;
                            }
                            return false;
                        }
                    }.executeOnExecutor(com.android.gallery.util.a_2.h, new Void[0]);
                }

            }
        }

    }

     /**
      * Sends a rating for productId and keeps local state in step: pageType comes from widget
      * tracking when it is non-empty, the cached data is updated, and a content click is tracked
      * before the request is enqueued. Example: rating 4 with an empty productId sends nothing but
      * still sets lastRating to 4.
      */
     void submitRating(String productId , final int rating, final boolean trackRating) {
        if (!TextUtils.isEmpty(productId)) {
            RatingRequest ratingRequest = new RatingRequest();
            ratingRequest.productId = productId;
            ratingRequest.rating = rating;
            ratingRequest.pageType = null;
            if (widgetTracking != null) {
                String pageType = widgetTracking.getPageType();
                if (!TextUtils.isEmpty(pageType)) {
                    ratingRequest.pageType = pageType;
                }
            }

            // Persisted before the call is enqueued, so the cached widget holds the rating
            // whatever the server answers.
            persistRating(rating);
            final Call2<ApiEnvelope<RatingResponse>, ApiEnvelope<Object>> ratingCall = FlipkartApplication.getMAPIHttpService().sendRating(ratingRequest);
            trackContentClick();
            ratingCall.enqueue(new ResultCallback2<RatingResponse, Object>() {
                @Override
                public void onSuccess(RatingResponse response) {
                    // A non-empty server message replaces the text in the rating message view.
                    if (!TextUtils.isEmpty(response.message)) {
                        ratingCountView.setText(response.message);
                    }
                    // trackRating carries fromUser, so only user-made ratings reach OmnitureTracker.
                    if (widgetTracking != null && trackRating) {
                        String category = productData == null ? null: productData.data == null ? null : productData.data.category;
                        OmnitureTracker.sendRateAndReviewTracking(productId, category);
                    }
                }
            });
        }
        lastRating = rating;
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(data, widgetPageInfo, host);
        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        // An empty entry list hides the widget and asks for it to be removed by its ids.
        if (StringUtils.isNullOrEmpty(widgetDataList)) {
            rootView.setVisibility(View.GONE);
            removeWidget(data.get_id(), data.getScreen_id());
        } else {
            // Stored for persistRating, which later edits and writes back this same response
            // object.
            widgetResponse = data.getData_();
            widgetId = data.get_id();
            screenId = data.getScreen_id();
            if (widgetDataList.get(0).value instanceof RatingWidgetData) {
                RatingWidgetData ratingData = (RatingWidgetData) widgetDataList.get(0).value;
                // This local shadows the field, so binding leaves the field lastRating unchanged;
                // the field is only set in submitRating.
                int lastRating = 0;
                ValueWrapper<BaseModel> cta = null;
                if (ratingData != null) {
                    lastRating = ratingData.rating;
                    cta = ratingData.cta;
                    productData = ratingData.productAnalytics;

                    applyLayoutDetailsToWidget(data.getLayout_details());

                    if (productData != null) {
                        final String brandName = productData.brandName;
                        if (!TextUtils.isEmpty(brandName)) {
                            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(brandName);
                            // The image request is sized to the thumbnail container's current
                            // width and height, and the load target is kept in imageTargets.
                            fkRukminiRequest.setWidth(thumbnailContainer.getWidth());
                            fkRukminiRequest.setHeight(thumbnailContainer.getHeight());
                            imageTargets.add(host.getSatyabhamaBuilder().load(fkRukminiRequest)
                                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                                    .listener(ImageUtils.getImageLoadListener(getContext()))
                                    .into(productImage));
                            productImage.setVisibility(View.VISIBLE);
                        } else {
                            productImage.setVisibility(View.GONE);
                        }
                        if (this.titleView != null && !TextUtils.isEmpty(ratingData.title)) {
                            this.titleView.setText(ratingData.title);
                        }
                        if (this.timerText != null && !TextUtils.isEmpty(productData.campaign)) {
                            this.timerText.setText(productData.campaign);
                        }
                        // The id sent with ratings is the analytics' subCategory; without
                        // analytics the previous productId stays.
                        this.productId = productData.subCategory;
                    }

                    // An existing rating shows the summary bar at once and hides the input area,
                    // with setRating called as not from the user. Example: rating 3 shows three on
                    // the summary bar; rating 0 leaves the input bar visible.
                    if (lastRating > 0) {
                        this.summaryRatingBar.setRating(lastRating, false);
                        summaryContainer.setVisibility(View.GONE);
                        ratingContainer.setVisibility(View.VISIBLE);
                    }
                    if (cta != null && cta.value != null) {
                        // The CTA value is cast to Text, and only a CTA with an action becomes
                        // clickable, with that action stored in the view's tag.
                        this.ctaView.setText(((Text) cta.value).text);
                        if (cta.action != null) {
                            this.ctaView.setTag(cta.action);
                            this.ctaView.setOnClickListener(this);
                        }
                    }
                    ValueWrapper<BaseModel> widget = widgetDataList.get(0);
                    // With tracking on the first entry, the widget's tracking params are rebuilt
                    // and ctaView is tagged with a WidgetInfo holding position 0 and the widget
                    // impression id.
                    if (widget.tracking != null) {
                        widgetTracking = new TrackingParams(widget.tracking);
                        WidgetInfo widgetTagInfo = new WidgetInfo(0, getWidgetImpressionId());
                        ctaView.setTag(R.id.imp_widget_info, widgetTagInfo);
                        setTrackingInfo(widget.tracking, null);
                    }
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_layout, parent, false);
        summaryContainer = (LinearLayout) rootView.findViewById(R.id.summary_layout);
        ratingContainer = (LinearLayout) rootView.findViewById(R.id.rating);
        productImage = (ImageView) rootView.findViewById(R.id.image);
        // The input bar, title and timer text live in the summary container; the summary bar,
        // message and CTA live in the rating container.
        inputRatingBar = (CustomRatingBar) summaryContainer.findViewById(R.id.input_rating_bar);
        summaryRatingBar = (CustomRatingBar) ratingContainer.findViewById(R.id.summary_rating_bar);
        titleView = (TextView) summaryContainer.findViewById(R.id.title);
        timerText = (TextView) summaryContainer.findViewById(R.id.timerText);
        ratingCountView = (TextView) ratingContainer.findViewById(R.id.rating_message);
        ctaView = (TextView) ratingContainer.findViewById(R.id.cta);

        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        // Hidden until a rating exists, either from bindData or after the input bar changes.
        ratingContainer.setVisibility(View.GONE);
        thumbnailContainer = rootView.findViewById(R.id.thumbnail_container);
        // Hides the summary container only once its fade-out has finished.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                summaryContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        inputRatingBar.setOnRatingChange(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int rating, boolean fromUser) {
                // Submits first, then mirrors the value on the summary bar and swaps the
                // containers: the summary fades out while the rating container appears after 200
                // ms, fading from alpha 0 to 1 over 100 ms.
                submitRating(productId, rating, fromUser);
                summaryRatingBar.setRating(rating, fromUser);
                summaryContainer.startAnimation(fadeOutAnimation);
                inputRatingBar.startAnimation(fadeInAnimation);
                ratingContainer.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                ratingContainer.setAlpha(0.f);
                                ratingContainer.setVisibility(View.VISIBLE);
                                ratingContainer.animate().alpha(1.f).setDuration(100);
                            }
                        },
                        200);
            }
        });
        summaryRatingBar.setOnRatingChange(new CustomRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int rating, boolean fromUser) {
                // Skips a resubmit when the value equals the last submitted rating, so setting the
                // same value again sends nothing.
                if (rating != lastRating) {
                    submitRating(productId, rating, fromUser);
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        // After the base handling, any click delivered to this widget, such as the CTA, removes it
        // by the ids stored at bind.
        super.onClick(v);
        removeWidget(widgetId, screenId, true);
    }
}
