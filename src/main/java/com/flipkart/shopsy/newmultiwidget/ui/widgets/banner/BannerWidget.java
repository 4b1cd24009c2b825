/*
 * Renders a banner widget that takes exactly one content item: an optional title with an icon, an
 * optional countdown timer and a full-width image loaded with rounded corners. createView must run
 * before bindData, since bindData uses the view fields that createView looks up. bindData binds
 * the title, padding, timer and image in turn, and returns once an image request has been started.
 * If any step finds unusable data, it hides the image and removes the widget from the screen
 * instead. validateData accepts a single BannerContent item only when banner config is present,
 * and onViewRecycled stops the countdown.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.banner;

import com.flipkart.shopsy.R;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.customviews.TimerTextView;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ViewUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;

import app.cart.model.ProductPageData;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import app.model4.ImageTextBlock;
import app.model4.Action;
import app.model4.TimerBannerData;
import app.model4.WidgetHeader;
import app.model4.BaseModel;
import app.model4.BannerContent;

import app.model8.BaseEntity;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import wrapper.ValueWrapper;

public class BannerWidget extends BaseWidget {
    private ImageView bannerImage;
    private View contentContainer;
    private TextView titleView;
    private TimerTextView bannerTimerText;
    /**
     * Package-visible, unlike the other view fields; bindTimer keeps it hidden until the timer
     * reports it has initialised.
     */
    View timerContainer;

    @Override
    public void bindData(WidgetDetails model, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(model, widgetPageInfo, host);
        List<ValueWrapper<BaseModel>> data = getWidgetDataList(model);
        ValueWrapper<WidgetHeader> header = model.getWidget_header();
        ProductPageData widgetAttributes = model.getWidget_attributes();

        // Any count other than one skips straight to the hide-and-remove fallback at the end of
        // the method.
        if (data != null && data.size() == 1) {
            applyLayoutDetailsToWidget(model.getLayout_details());
            bindDataToTitle(header, widgetAttributes, host);
            if (widgetAttributes != null) {
                applyContainerPadding(widgetAttributes);
            }
            ValueWrapper<BaseModel> content = data.get(0);
            RenderableAction action = content.action;
            // The action goes in the plain tag, separate from the keyed widget-info tag that
            // sendContentImpressionEvent sets on the same view.
            bannerImage.setTag(action);
            sendContentImpressionEvent(content, 0);
            bannerImage.setOnClickListener(this);
            if (content.value instanceof BannerContent) {
                BannerContent bannerContent = (BannerContent) content.value;
                bindImageText(titleView, bannerContent.imageText, host);
                if (bannerContent.timer != null) {
                    // The timer row gets the same action and listener as the image, so taps on
                    // either lead to the same place.
                    timerContainer.setTag(action);
                    timerContainer.setOnClickListener(this);
                    bindTimer(bannerContent.timer, host, model.getLast_updated());
                } else {
                    timerContainer.setVisibility(View.GONE);
                }
                if (bannerContent.primaryImage.url != null) {
                    int bannerContentPadding = 0;
                    if (contentContainer.getLayoutParams() instanceof MarginLayoutParams) {
                        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) contentContainer.getLayoutParams();
                        bannerContentPadding = marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
                    }
                    // Fits the image to the screen minus the container's horizontal margins and
                    // twice its left padding; for example, a 1080 px screen with 16 px margins on
                    // each side and 24 px left padding gives 1080 - 32 - 48 = 1000 px.
                    int imageWidth = ScreenUtils.getScreenWidth(getContext()) - bannerContentPadding - (2 * contentContainer.getPaddingLeft());
                    FkRukminiRequest request = getSatyaUrl(bannerContent.primaryImage, 0, imageWidth);
                    if (request != null) {
                        ViewUtils.adjustImageViewBounds(request, bannerImage);
                        // The corner radius is cornerRadius converted from dp when the attributes
                        // provide one, else 0; the load target is added to imageTargets.
                        imageTargets.add(host.getSatyabhamaBuilder().load(request).overrideAsIs(request.getWidth(), request.getHeight()).scaleType("fx").withRoundedCorners(getContext(), widgetAttributes != null && widgetAttributes.cornerRadius != null ? ScreenUtils.dpToPx(getContext(), widgetAttributes.cornerRadius.intValue()) : 0).listener(ImageUtils.getImageLoadListener(getContext())).into(bannerImage));
                        bannerImage.setVisibility(View.VISIBLE);
                        // Returning here is the only way to skip the fallback below, so a banner
                        // stays only when a non-null image request was built.
                        return;
                    }
                }
            }
        }
        // Reached when the item count is not one, the content is not BannerContent, the primary
        // image URL is null or no request could be built.
        bannerImage.setVisibility(View.GONE);
        removeWidget(model.get_id(), model.getScreen_id());
    }


    @Override
    public View createView(ViewGroup parent) {
        // Inflated without attaching to the parent; the caller decides when to add it.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_widget_root_view, parent, false);
        titleView = rootView.findViewById(R.id.status_text);
        bannerImage = rootView.findViewById(R.id.banner_image);
        contentContainer = rootView.findViewById(R.id.container);
        bannerTimerText = rootView.findViewById(R.id.timer_text);
        timerContainer = rootView.findViewById(R.id.timer_container);
        this.rootView = rootView;
        setUpTitle(rootView);
        return this.rootView;
    }

    @Override
    public boolean validateData(BaseEntity dataBlob, ValueWrapper<WidgetHeader> header, ProductPageData widgetAttributes) {
        List<ValueWrapper<BaseModel>> data = getWidgetDataList(dataBlob);
        ValueWrapper<BaseModel> model = data == null || data.size() != 1 ? null : data.get(0);
        // bindData never reads bannerConfig; here it only decides whether the data counts as
        // valid.
        return model != null && model.value instanceof BannerContent && widgetAttributes != null && widgetAttributes.bannerConfig != null;
    }

    private void bindImageText(TextView view, ImageTextBlock imageTextBlock, WidgetHost host) {
        if (imageTextBlock != null) {
            if (imageTextBlock.image != null) {
                FkRukminiRequest imageUrl = getSatyaUrl(imageTextBlock.image, 0, getContext().getResources().getDimension(R.dimen.banner_image_size));
                if (imageUrl != null) {
                    host.getSatyabhamaBuilder().load(imageUrl).override(imageUrl.getWidth(), imageUrl.getHeight()).listener(ImageUtils.getImageLoadListener(getContext())).into(view, 0);
                }
            } else {
                // With no image in the block, a bundled timer icon is set as the left compound
                // drawable.
                view.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banner_timer_icon, 0, 0, 0);
            }
            Action action = imageTextBlock.title;
            if (!TextUtils.isEmpty(action.textColor)) {
                view.setTextColor(ColorUtils.parseColor(action.textColor));
            } else {
                view.setTextColor(ContextCompat.getColor(getContext(), R.color.image_text_carousel_text_default));
            }
            // A positive server size is read as sp; the fallback dimension is already in pixels,
            // so it is set with COMPLEX_UNIT_PX to avoid scaling it twice.
            if (action.textSize != null && action.textSize > 0) {
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, action.textSize);
            } else {
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.banner_timer_text_size));
            }
            view.setText(action.text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void bindTimer(TimerBannerData timerData, WidgetHost host, Long lastUpdatedAt) {
        // Hidden first and shown only from timerInitialised, so a timer that never initialises
        // leaves the row hidden.
        timerContainer.setVisibility(View.GONE);
        String timerBackground = timerData.bgColor;
        timerContainer.setBackgroundColor(ColorUtils.parseColor(timerBackground, R.color.product_summary_rating_text));
        if (timerData.image != null) {
            FkRukminiRequest imageUrl = getSatyaUrl(timerData.image, 0, getContext().getResources().getDimension(R.dimen.banner_image_size));
            if (imageUrl != null) {
                host.getSatyabhamaBuilder().load(imageUrl).override(imageUrl.getWidth(), imageUrl.getHeight()).listener(ImageUtils.getImageLoadListener(getContext())).into(bannerTimerText, 0);
            }
        } else {
            bannerTimerText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.banner_timer_icon, 0, 0, 0);
        }
        // Only the initialised callback acts; the start and end callbacks do nothing.
        bannerTimerText.initTimer(timerData, lastUpdatedAt, new TimerTextView.TimerListener() {
            @Override
            public void timerInitialised() {
                timerContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void timerStarted() {

            }

            @Override
            public void timerEnded() {

            }
        });
    }

    @Override
    public void onViewRecycled() {
        // Stops the countdown before the base class recycles the view, so it does not keep ticking
        // on a reused view.
        bannerTimerText.stopTimer();
        super.onViewRecycled();
    }

    public void sendContentImpressionEvent(ValueWrapper content, int position) {
        // The position and impression id are stored under a keyed tag on the image, and tracking
        // data is added only when the item carries some.
        WidgetInfo widgetInfo = new WidgetInfo(position, getWidgetImpressionId());
        if (bannerImage != null) {
            bannerImage.setTag(R.string.language_widget_info_tag, widgetInfo);
        }
        Map<String, String> trackingData = content.tracking;
        if (trackingData != null) {
            setTrackingInfo(trackingData, bannerImage);
        }
    }

    private void applyContainerPadding(ProductPageData attributes) {
        // Clears the image's own padding so that the container padding alone sets the inset.
        bannerImage.setPadding(0, 0, 0, 0);
        Resources resources = getContext().getResources();
        int leftDefaultPadding = (int) resources.getDimension(R.dimen.category_item_gap);
        int topDefaultPadding = (int) resources.getDimension(R.dimen.banner_widget_top_default_padding);
        int rightDefaultPadding = (int) resources.getDimension(R.dimen.banner_widget_right_default_padding);
        int bottomDefaultPadding = (int) resources.getDimension(R.dimen.banner_widget_bottom_default_padding);
        // The padding string holds left, top, right and bottom values
        if (!TextUtils.isEmpty(attributes.padding)) {
            int[] paddingArray = stringDpToPxArray(attributes.padding);
            // All four defaults are replaced only when exactly four values are parsed; any other
            // result keeps every default.
            if (paddingArray != null && paddingArray.length == 4) {
                leftDefaultPadding = paddingArray[0];
                topDefaultPadding = paddingArray[1];
                rightDefaultPadding = paddingArray[2];
                bottomDefaultPadding = paddingArray[3];
            }
        }

        // Padding is set only when a side differs, which avoids a needless layout pass on rebind.
        if (contentContainer.getPaddingLeft() != leftDefaultPadding || contentContainer.getPaddingTop() != topDefaultPadding || contentContainer.getPaddingRight() != rightDefaultPadding || contentContainer.getPaddingBottom() != bottomDefaultPadding) {
            contentContainer.setPadding(leftDefaultPadding, topDefaultPadding, rightDefaultPadding, bottomDefaultPadding);
        }
    }
}
