/*
 * Renders one product card from a widget payload and lets its checkbox add or remove that
 * product's price data. createView must run first: it inflates the layout, finds the child views,
 * registers this object as the checkbox and click listener, and caches image sizes and
 * placeholders. bindData then takes the first entry of the validated section payload. When there
 * is none it removes the widget; otherwise it fills the rating, title, prices, badges, images and
 * availability text. widgetData, stored during binding, is what the checkbox handler later reads
 * to find the price info.
 */
package app.widget.product;

import com.flipkart.shopsy.R;
import app.event.ResponseDataEvent;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.catalog.ExtendedProduct;
import app.catalog.ProductDetails;
import app.database.WidgetDetails;
import app.model.transfer.TransferRecord;
import app.model.transfer.TransferItem;
import app.model3.WidgetItem;
import app.model8.BaseEntity;
import X8.ModelSection;
import app.model4.WidgetHeader;
import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flipkart.rome.datatypes.response.common.leaf.value.ugc.RatingValue;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.shopsy.customviews.BrowseRatingView;
import com.flipkart.shopsy.customviews.ProductPageCheckBoxView;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.PriceViewHolder;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;
import com.flipkart.shopsy.wike.utils.BundledCartUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ProductSummaryWidget extends BaseWidget implements CompoundButton.OnCheckedChangeListener {

    private ImageView productImage, offerImage, assuredBadge;
    private View clickContainer;

    private TextView titleText, ratingCountText, offerText, infoText;
    private BrowseRatingView ratingView;
    private PriceViewHolder priceViewHolder;
    private ProductPageCheckBoxView checkBox;
    /**
     * Data from the last bindData call that found a product; a call that finds none leaves it
     * unchanged. The checkbox listener reads it for the price info and the screen id.
     */
    private WidgetDetails widgetData;

    private Drawable offerPlaceholder, productPlaceholder;
    /**
     * Pixel sizes from dimension resources, truncated to int, used as the square override size for
     * image loads.
     */
    private int offerImageSize, productImageSize;

    /**
     * Unwraps the first listing's value. Returns null when the payload fails validation, the
     * entries are empty, or the first entry or its value is null.
     */
    private ExtendedProduct getProductData(WidgetDetails widgetDetails) {
        ValueWrapper<ExtendedProduct> valueBox = getFirstListing(widgetDetails);
        if (valueBox == null) {
            return null;
        }

        ExtendedProduct product = valueBox.value;
        if (product == null) {
            return null;
        }

        return product;
    }

    /**
     * Casts to ModelSection only after validateData passes, and that check includes the instanceof
     * test, so the cast cannot fail.
     */
    private ModelSection getWidgetPayload(WidgetDetails widgetDetails) {
        ResponseDataEvent dataManager = widgetDetails.getData_();
        if (dataManager == null || !validateData(dataManager.data, widgetDetails.getWidget_header(), widgetDetails.getWidget_attributes())) {
            return null;
        }

        return (ModelSection) dataManager.data;
    }

    /**
     * Recomputed from widgetData on each call rather than cached, so it reflects the most recently
     * bound payload.
     */
    private WidgetItem getPriceInfo() {
        return TransientDataUtils.getProductPriceInfo(getWidgetPayload(widgetData));
    }

    /**
     * Only the first entry is used: both the product and its navigation data come from it.
     */
    private ValueWrapper<ExtendedProduct> getFirstListing(WidgetDetails widgetDetails) {
        ModelSection sectionData = getWidgetPayload(widgetDetails);

        if (sectionData == null || StringUtils.isEmpty(sectionData.entries)) {
            return null;
        }

        //Getting the first listing
        return sectionData.entries.get(0);
    }

    /**
     * The badge shows only for a sponsored product whose first offer is non-null; the offer's
     * value becomes the text and its key becomes the image request. Every other case hides both
     * views, so earlier badge content does not stay visible.
     */
    private void bindOfferBadge(WidgetHost widget, ExtendedProduct productData) {
        if (productData == null || !productData.isSponsored || StringUtils.isEmpty(productData.offers) || productData.offers.get(0) == null) {
            offerText.setVisibility(View.GONE);
            offerImage.setVisibility(View.GONE);
            return;
        }

        TransferItem offerData = productData.offers.get(0);
        offerText.setVisibility(View.VISIBLE);
        offerText.setText(offerData.value);

        RukminiRequest request = new RukminiRequest(offerData.key);

        // The placeholder is set before the asynchronous load, so the view does not keep its
        // previous image while loading.
        offerImage.setImageDrawable(offerPlaceholder);
        imageTargets.add(widget.getSatyabhamaBuilder().load(request)
                .override(offerImageSize, offerImageSize)
                .listener(ImageUtils.getImageLoadListener(getContext())).into(offerImage));
    }

    private void hideCheckBox() {
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the availability record only when it is active. source picks the colour, and
     * "negative" or any unrecognised value also hides the checkbox. For example, source "positive"
     * shows the token in the positive colour and leaves the checkbox as bindData set it.
     */
    private void bindInfoText(Context context, ProductDetails productData) {
        if (infoText == null) {
            return;
        }

        TransferRecord text = productData.availability;
        if (text == null || !text.active) {
            infoText.setVisibility(View.GONE);
            return;
        }

        switch (text.source) {
            case "negative":
                infoText.setTextColor(DrawableHelper.getColor(context, R.color.product_summary_info_text_negative));
                hideCheckBox();
                break;
            case "positive":
                infoText.setTextColor(DrawableHelper.getColor(context, R.color.product_summary_info_text_positive));
                break;
            default:
                infoText.setTextColor(DrawableHelper.getColor(context, R.color.product_summary_info_text_default));
                hideCheckBox();
        }

        infoText.setText(text.token);
        infoText.setVisibility(View.VISIBLE);
    }

    /**
     * The hero image's url is loaded. With no hero image, the placeholder
     * is shown and no load starts.
     */
    private void bindProductImage(WidgetHost widget, ExtendedProduct productData) {
        if (StringUtils.isNull(productData.heroImage) || StringUtils.isNull(productData.heroImage.value)) {
            productImage.setImageDrawable(productPlaceholder);

        } else {
            String imageUrl = productData.heroImage.value.url;

            RukminiRequest request = new RukminiRequest(imageUrl);
            imageTargets.add(widget.getSatyabhamaBuilder().load(request).override(productImageSize, productImageSize)
                    .listener(ImageUtils.getImageLoadListener(getContext())).into(productImage));
        }
    }

    /**
     * Hides the stars and the count when rating is null or its count is null or zero. Otherwise
     * the stars show, and their value is set only when an average exists. A count of 12 shows as "
     * (12)", and Locale.ENGLISH keeps the digits in ASCII form.
     */
    private void bindRating(Context context, BrowseRatingView ratingWidget, TextView ratingCountText, RatingValue rating) {
        if (rating == null) {
            ratingWidget.setVisibility(View.GONE);
            ratingCountText.setVisibility(View.GONE);
            return;
        }

        if (rating.count == null || rating.count == 0) {
            ratingWidget.setVisibility(View.GONE);
            ratingCountText.setVisibility(View.GONE);
        } else {
            ratingWidget.setVisibility(View.VISIBLE);
            Resources resources = getContext().getResources();
            ratingWidget.setPadding((int) resources.getDimension(R.dimen.product_summary_rating_padding_start), (int) resources.getDimension(R.dimen.product_summary_rating_padding_vertical), (int) resources.getDimension(R.dimen.product_summary_rating_padding_end), (int) resources.getDimension(R.dimen.product_summary_rating_padding_vertical));
            ratingWidget.setTextColor(DrawableHelper.getColor(context, R.color.product_summary_rating_text));


            if (rating.average != null)
                ratingWidget.setRatingViewWithAsset(context, rating.average.floatValue());
            ratingCountText.setVisibility(View.VISIBLE);

            int count = rating.count;
            if (count > 0) {
                ratingCountText.setText(String.format(Locale.ENGLISH, "  (%d)", count));
            }
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost widget) {
        super.bindData(data, pageInfo, widget);

        // With no usable first listing, the widget asks to be removed and returns before
        // widgetData or any view is touched.
        ExtendedProduct productData = getProductData(data);
        if (productData == null) {
            removeWidget(data.get_id(), data.getScreen_id());
            return;
        }

        // Stored before setChecked below, because CompoundButton calls onCheckedChanged when the
        // checked state changes, and that handler reads widgetData.
        widgetData = data;
        // Bundles get no checkbox. For other products the checked state mirrors whether the
        // product id is in the bundled cart; with a null id the previous checked state stays.
        checkBox.setVisibility(productData.isBundle ? View.GONE : View.VISIBLE);
        if (checkBox.getVisibility() == View.VISIBLE && productData.id != null) {
            checkBox.setChecked(BundledCartUtils.isInCart(productData.id));
        }

        bindRating(getContext(), ratingView, ratingCountText, productData.rating);

        if (productData.titles != null) {
            titleText.setText(productData.titles.title);
        }

        priceViewHolder.populatePrices(productData.pricing);
        // The badge shows only when flags are present and their isHidden flag is true.
        assuredBadge.setVisibility(productData.flags != null && productData.flags.isHidden ? View.VISIBLE : View.GONE);
        bindOfferBadge(widget, productData);
        bindProductImage(widget, productData);

        // The same first listing supplies the navigation data. It is tagged on both views that
        // bindViews registers as click targets, so either click sees the same value.
        ValueWrapper<ExtendedProduct> valueBox = getFirstListing(data);
        NavigationData navigationData = valueBox != null ? valueBox.navigationData : null;

        clickContainer.setTag(navigationData);
        productImage.setTag(navigationData);

        // findViewById can return null for infoText. bindInfoText may also hide the checkbox,
        // which overrides the visibility set above.
        if (infoText != null) {
            bindInfoText(infoText.getContext(), productData);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // rootView is not declared in this class. Inflating with attachToRoot false leaves adding
        // the view to the caller.
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_summary_widget, parent, false);

        bindViews(rootView);
        priceViewHolder = new PriceViewHolder(rootView);

        offerImageSize = (int) getContext().getResources().getDimension(R.dimen.product_summary_widget_offer_image_size);
        productImageSize = (int) getContext().getResources().getDimension(R.dimen.product_summary_widget_product_image_size);

        offerPlaceholder = getContext().getResources().getDrawable(R.drawable.product_summary_widget_offer_placeholder);
        productPlaceholder = getContext().getResources().getDrawable(R.drawable.product_summary_widget_product_placeholder);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity entity, ValueWrapper<WidgetHeader> header, ProductPageData attributes) {
        // Accepts only a ModelSection with at least one entry. An empty or different payload makes
        // getWidgetPayload return null, and bindData then removes the widget.
        return entity instanceof ModelSection && !StringUtils.isEmpty(((ModelSection) entity).entries);
    }

    private void bindViews(View baseView) {
        // Both listeners point back to this object, so checkbox changes reach onCheckedChanged.
        checkBox = baseView.findViewById(R.id.cb_multi_select);
        checkBox.setOnCheckedChangeListener(this);

        titleText = baseView.findViewById(R.id.txt_title);
        clickContainer = baseView.findViewById(R.id.root_physical_parent);
        clickContainer.setOnClickListener(this);

        ratingView = baseView.findViewById(R.id.rating_view);
        ratingCountText = baseView.findViewById(R.id.txt_rating_count);

        offerText = baseView.findViewById(R.id.txt_bundle_savings);
        offerImage = baseView.findViewById(R.id.img_bundle_savings);
        assuredBadge = baseView.findViewById(R.id.img_f_assured);

        productImage = baseView.findViewById(R.id.img_physical_attachment);
        productImage.setOnClickListener(this);

        infoText = baseView.findViewById(R.id.is_out_of_stock);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When price info exists, the checked state is forwarded with the bound screen id.
        // Otherwise the change is not forwarded, and a short toast reports it.
        WidgetItem priceInfo = getPriceInfo();
        if (priceInfo != null) {
            TransientDataUtils.addTransientData(getContext(), priceInfo, isChecked, false, widgetData.getScreen_id());
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.product_summary_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

}
