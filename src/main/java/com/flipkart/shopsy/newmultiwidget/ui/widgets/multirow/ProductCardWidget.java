/*
 * Binds the first entry of a widget's data list, when it is a PmuCardData, onto one product card.
 * The card shows title, subtitle, rating, prices, offer, message, image, assured badge, status and
 * preorder tag. createView inflates the card and looks up every sub-view once. bindData sets each
 * view's text and visibility from the card data, stores the entry's navigation data as the root
 * tag, and reports a content impression. validateData only requires a non-empty list.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.dto2.UserSession;

import app.model.settings.ServiceConfig;

import app.model8.BaseEntity;

import app.offer.PriceOfferText;

import model.PmuCardData;

import app.ui.BaseComponent;

import app.model4.WidgetHeader;

import app.database.WidgetDetails;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.PreorderTagHelper;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;

public class ProductCardWidget extends BaseWidget {

    /**
     * createView fills every view field, but a field stays null when the inflated layout lacks
     * that id, so each use is null-checked.
     */
    private TextView titleView;
    private TextView subtitleView;
    private TextView strikePriceView;
    private TextView offerView;
    private TextView priceView;
    private TextView statusView;
    private BrowseRatingView ratingView;
    private TextView ratingCountView;
    private ImageView imageView;
    private ImageView assuredBadgeView;
    private FormattedMessageView messageView;
    protected TextView preorderView;

    /**
     * Used when there is no data. It hides the price, offer, rating and message views but leaves
     * the title, subtitle, image, badge, status and preorder views as they were.
     */
    private void hideAllViews() {
        if (strikePriceView != null) {
            strikePriceView.setVisibility(View.GONE);
        }
        if (offerView != null) {
            offerView.setVisibility(View.GONE);
        }
        if (ratingView != null) {
            ratingView.setVisibility(View.GONE);
        }
        if (ratingCountView != null) {
            ratingCountView.setVisibility(View.GONE);
        }
        if (priceView != null) {
            priceView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetModel, widgetPageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> data = getWidgetDataList(widgetModel);
        if (data == null || data.isEmpty()) {
            hideAllViews();
            return;
        }
        // Only the first entry is shown; any further entries are ignored.
        ValueWrapper<BaseComponent> componentData = data.get(0);
        if (componentData != null && componentData.value instanceof PmuCardData) {
            PmuCardData cardData = (PmuCardData) componentData.value;
            // An empty title skips every view update below, so the card keeps the previous
            // binding's contents, yet the impression event is still sent.
            if (!TextUtils.isEmpty(cardData.titles.title)) {
                setTextOrHide(titleView, cardData.titles.title);
                setTextOrHide(subtitleView, cardData.titles.subtitle);
                RatingValue ratingValue = cardData.rating;

                // Missing rating data counts as zero, which the check below treats as having no
                // rating.
                double ratingAverage = (ratingValue == null || ratingValue.average == null) ? 0 : ratingValue.average;
                int ratingCount = (ratingValue == null || ratingValue.count == null) ? 0 : ratingValue.count;

                if (ratingView != null) {
                    // The rating row appears only for averages above 1, so an average of 1.0 or 0
                    // hides both views. A count of 120 shows as (120), while a count of 0 leaves
                    // the count view visible with empty text.
                    if (ratingAverage > 1) {
                        ratingView.setRatingView(getContext(), (float) ratingAverage);
                        ratingView.setVisibility(View.VISIBLE);
                        if (ratingCountView != null) {
                            ratingCountView.setText(ratingCount > 0 ? ("(" + ratingCount + ")") : "");
                            ratingCountView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        ratingView.setVisibility(View.GONE);
                        if (ratingCountView != null) ratingCountView.setVisibility(View.GONE);
                    }
                }
                ServiceConfig priceValue = cardData.pricing;
                if (priceValue != null) {
                    // The formatted count field is the displayed price. An empty result or the
                    // string "0" skips the price, strike-price and offer updates, leaving those
                    // views unchanged.
                    String discountedPrice = AppUiUtils.formatPriceValue(priceValue.count);
                    if (!TextUtils.isEmpty(discountedPrice) && !"0".equals(discountedPrice)) {
                        setTextOrHide(priceView, "₹" + discountedPrice);
                        String basePrice = null;
                        // The strike price is shown only when priority is present and formats to
                        // non-empty text; otherwise the strike view is hidden.
                        if (priceValue.priority != null) {
                            basePrice = AppUiUtils.formatPriceValue(priceValue.priority);
                        }
                        if (strikePriceView != null) {
                            if (!TextUtils.isEmpty(basePrice)) {
                                setStrikedText(strikePriceView, AppUiUtils.getStrikedString(basePrice));
                            } else {
                                strikePriceView.setVisibility(View.GONE);
                            }
                        }
                        PriceOfferText.setOfferTextOrHide(offerView, priceValue);
                    }
                    // The message view depends only on the start field and is updated whether or
                    // not the price block above ran.
                    if (this.messageView != null) {
                        if (priceValue.start != null) {
                            messageView.bindData(priceValue.start);
                            messageView.setVisibility(View.VISIBLE);
                        } else {
                            messageView.setVisibility(View.GONE);
                        }
                    }
                }
                // Only the first image's URL is loaded. When isNull reports no images, null is
                // passed, so loadImage sets its placeholder.
                if (!StringUtils.isNull(cardData.images)) {
                    loadImage(getContext(), cardData.images.get(0).imageUrl, widgetHost);
                } else {
                    loadImage(getContext(), null, widgetHost);
                }

                // A null Boolean counts as false, so the badge is visible only for an explicit
                // true.
                Boolean showFAssuredBadge = cardData.fAssured;
                if (assuredBadgeView != null) {
                    assuredBadgeView.setVisibility(
                            showFAssuredBadge != null && showFAssuredBadge ? View.VISIBLE : View.GONE
                    );
                }
                NavigationData navigation = componentData.navigationData;
                if (navigation != null && rootView != null) {
                    // The navigation data is stored on the root view's tag, and createView makes
                    // this widget the root's click listener.
                    rootView.setTag(navigation);
                }

                UserSession userSession = cardData.buyability;
                if (statusView != null) {
                    // Status text is shown only when buyability is present and enabled. Its label
                    // picks red for negative, green for positive and dark grey for anything else.
                    if (userSession != null && userSession.enabled) {
                        switch (userSession.label) {
                            case "negative":
                                statusView.setTextColor(DrawableHelper.getColor(getContext(), R.color.pmu_common_red));
                                break;
                            case "positive":
                                statusView.setTextColor(DrawableHelper.getColor(getContext(), R.color.pmu_common_green));
                                break;
                            default:
                                statusView.setTextColor(DrawableHelper.getColor(getContext(), R.color.DarkGrey1));
                        }
                        statusView.setText(userSession.token);
                        statusView.setVisibility(View.VISIBLE);
                    } else {
                        statusView.setVisibility(View.GONE);
                    }
                }

                //Handle pre-order if its available
                PreorderTagHelper.handlePreorder(cardData, preorderView);
            }

            // The widget's long position is converted to an int before the impression is sent with
            // the root view.
            if (rootView != null) {
                sendContentImpressionEvent(this, componentData,
                        AppUiUtils.getIntPositionFromLong(widgetModel.getWidget_position()),
                        rootView
                );
            }
        }
    }

    /**
     * Makes the view visible before setting the struck-through text, because hideAllViews or an
     * earlier bind may have hidden it.
     */
    private void setStrikedText(TextView textView, SpannableString spannableString) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(spannableString);
    }

    private void setTextOrHide(TextView view, String text) {
        if (view != null) {
            setTextOrHideWithCase(view, text, false);
        }
    }

    /**
     * Empty or null text hides the view instead of showing a blank line. setTextOrHide always
     * passes uppercase as false.
     */
    private void setTextOrHideWithCase(TextView view, String text, boolean uppercase) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(uppercase ? text.toUpperCase() : text);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void loadImage(Context context, String url, WidgetHost widgetHost) {
        if (imageView != null) {
            // With no URL, the centred placeholder drawable is set before the request below is
            // built.
            if (TextUtils.isEmpty(url)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageDrawable(DrawableHelper.getDrawable(context, R.drawable.img_no_image));
            }
            Resources resources = getContext().getResources();
            FkRukminiRequest imageRukminiRequest = ImageUtils.getImageUrl(
                context,
                url,
                null,
                "ProductList page"
            );
            int mWidth = (int) resources.getDimension(R.dimen.product_image_width_new);
            int mHeight = (int) resources.getDimension(R.dimen.product_image_width_new);
            // Each started load is added to imageTargets. A null request starts no load, and the
            // image view keeps whatever drawable it had.
            if (imageRukminiRequest != null) {
                imageTargets.add(widgetHost.getSatyabhamaBuilder().load(imageRukminiRequest).override(mWidth, mHeight)
                        .listener(ImageUtils.getImageLoadListener(context)).into(imageView));
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    protected int getLayoutId() {
        return R.layout.preview_widget_product_card_double;
    }

    @Override
    public View createView(ViewGroup root) {
        // Every sub-view is looked up once here so that bindData can reuse the references across
        // rebinds.
        rootView = LayoutInflater.from(root.getContext())
                .inflate(R.layout.preview_widget_product_card_double, root, false);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        subtitleView = (TextView) rootView.findViewById(R.id.subtitle_view);
        strikePriceView = (TextView) rootView.findViewById(R.id.strike_price_view);
        offerView = (TextView) rootView.findViewById(R.id.offer_view);
        assuredBadgeView = (ImageView) rootView.findViewById(R.id.product_badge_assured_view);
        priceView = (TextView) rootView.findViewById(R.id.price_view);
        statusView = (TextView) rootView.findViewById(R.id.status_view);
        ratingView = (BrowseRatingView) rootView.findViewById(R.id.rating_view);
        ratingCountView = (TextView) rootView.findViewById(R.id.rating_count_view);
        imageView = (ImageView) rootView.findViewById(R.id.image_view);
        messageView = (FormattedMessageView) rootView.findViewById(R.id.resale_message_view);
        preorderView = (TextView) rootView.findViewById(R.id.preorder_view);
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(data);
        // Any non-empty list passes; whether the first entry is a PmuCardData is checked only in
        // bindData.
        return widgetDataList != null && !widgetDataList.isEmpty();
    }

}
