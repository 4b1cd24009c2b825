/*
 * Renders one product card from the first item of a widget's data list. createView inflates the
 * card, caches every child view, sets the widget as the root's click listener, and reads a square
 * image size from one dimension resource. bindData casts the item's value to Product and turns a
 * missing MRP or selling price into 0. bindProductFields and bindStatusAndPrice then each hide or
 * clear their section first and show only the parts the product supplies, so a reused view keeps
 * nothing from an earlier product. Last, the root is tagged with the item's action and an
 * impression event is sent with the widget position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multicard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoLightTextView;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.omu.OMUCardWidget.ProductStatusTypes;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

import app.database.WidgetDetails;

import app.image.request.ImageRequestBuilder;
import app.model4.BaseModel;
import app.model4.Page;
import app.model4.Product;
import network.NetworkDataProvider;
import wrapper.ValueWrapper;

public class OmuProductWidget extends BaseWidget {
    private CustomRobotoMediumTextView titleView;
    private RelativeLayout imageLayout;
    private ImageView primaryImage;
    private ImageView secondaryImage;
    private RelativeLayout statusLayout;
    private LinearLayout priceLayout;
    private CustomRobotoLightTextView priceView;
    private TextView statusView;
    private TextView discountView;
    private TextView extraView;
    private TextView statusBadge;
    private ImageView tagImage;
    private int imageHeight;
    private int imageWidth;

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.om_wdgt_omu_product, parent, false);

        titleView = rootView.findViewById(R.id.titleTextView);
        imageLayout = rootView.findViewById(R.id.imageLayout);
        primaryImage = rootView.findViewById(R.id.productImage);
        secondaryImage = rootView.findViewById(R.id.secondary_imageview);
        statusLayout = rootView.findViewById(R.id.outofstock_img);
        priceLayout = rootView.findViewById(R.id.price_layout);
        priceView = rootView.findViewById(R.id.fsp_tv);
        statusView = rootView.findViewById(R.id.price_tv);
        discountView = rootView.findViewById(R.id.disc_tv);
        extraView = rootView.findViewById(R.id.extraSUbtitleText_tv);
        statusBadge = rootView.findViewById(R.id.status_badge);
        tagImage = rootView.findViewById(R.id.ic_tag_image);
        // Height and width both read product_image_width, so image requests sized from these
        // fields are square.
        imageHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_image_width);
        imageWidth = parent.getContext().getResources().getDimensionPixelSize(R.dimen.product_image_width);
        // Clicks go to the widget itself; the root's tag, set in bindData, carries the item's
        // action.
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    protected boolean isContent() {
        return true;
    }


    @Override
    public void bindData(WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, WidgetHost multiWidgetHost) {
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);

        @SuppressWarnings("unchecked")
        List<ValueWrapper<BaseModel>> products = getWidgetDataList(widgetModel);

        // With no items the method returns before touching any view, so whatever an earlier bind
        // showed stays on screen.
        if (products == null || products.isEmpty()) {
            return;
        }

        // Safely get the first product
        ValueWrapper<BaseModel> productWrapper = products.get(0);

        if (productWrapper != null) {
            // The item's value must be a Product; any other type makes this cast throw.
            Product product = (Product) productWrapper.value;
            if (product != null) {
                // A missing price becomes 0, which later hides the price line. For example, fsp
                // 499 with a null mrp gives price 499 and mrp 0, so no price is shown. The
                // discount then falls back to getDiscount(499, 0) unless the product has its own
                // discount text.
                int mrp = product.mrp == null ? 0 : product.mrp;
                int price = product.fsp == null ? 0 : product.fsp;
                bindProductFields(
                        product,
                        titleView,
                        imageLayout,
                        primaryImage,
                        secondaryImage,
                        price,
                        mrp
                );
                bindStatusAndPrice(product, statusLayout, priceLayout, priceView, price, mrp);
                // The action tag is set only for a non-null product, but the impression event
                // below is sent for any non-null wrapper.
                rootView.setTag(productWrapper.action);
            }
            sendContentImpressionEvent(this, productWrapper, AppUiUtils.getIntPositionFromLong(widgetModel.getWidget_position()), rootView);
        }
    }


    private void bindProductFields(
            Product product,
            CustomRobotoMediumTextView titleView,
            RelativeLayout imageLayout,
            ImageView primaryImage,
            ImageView secondaryImage,
            int price,
            int mrp
    ) {
        // Everything is reset first; each view below is shown again only when the product has data
        // for it.
        hideTitleAndImages(titleView, imageLayout, primaryImage, secondaryImage);

        clearText(statusView);
        clearText(discountView);
        clearText(extraView);

        if (product != null) {
            String title = product.badgeText;
            if (product.showBadge && !TextUtils.isEmpty(title)) {
                // The badge text is passed as both title and subtitle, so the coming-soon colour
                // is chosen when the badge text itself equals "UpcomingTitle" in any case.
                setBadgeText(title, title, titleView);
            }
            bindPrimaryImage(product, imageLayout, primaryImage, secondaryImage);
            String statusText = product.statusText;
            String status = product.productStatus;
            // Status text is hidden only for upcoming products
            if (!TextUtils.isEmpty(status)) {
                if (!status.equalsIgnoreCase(ProductStatusTypes.Upcoming.toString())) {
                    setTextVisible(statusView, statusText);
                } else {
                    clearText(statusView);
                }
            } else {
                // With no productStatus the status text is still shown; a null statusText leaves
                // the view visible but empty.
                setTextVisible(statusView, statusText);
            }
            // Show discount
            String discount = !TextUtils.isEmpty(product.discount)
                    ? product.discount
                    : AppUiUtils.getDiscount(price, mrp);
            // Server-provided discount text wins. Otherwise the discount is computed from price
            // and mrp, and the view is made visible with whatever string results.
            setTextVisible(discountView, discount);
            // Show extra text
            if (!TextUtils.isEmpty(product.extraText)) {
                // Without extra text the view stays cleared and hidden from the reset above.
                setTextVisible(extraView, product.extraText);
            }


            // Show top tag
            if (product.tagImage != null) {
                // loadImage hides the tag view itself when no image request can be built from the
                // page.
                loadImage(product.tagImage, tagImage);
            } else {
                tagImage.setVisibility(View.GONE);
            }
        }
    }

    private void hideTitleAndImages(CustomRobotoMediumTextView titleView, RelativeLayout imageLayout, ImageView primaryImage, ImageView secondaryImage) {
        titleView.setVisibility(View.GONE);
        imageLayout.setVisibility(View.GONE);
        primaryImage.setVisibility(View.GONE);
        secondaryImage.setVisibility(View.GONE);
    }

    /**
     * Upper-cases the title and picks the background colour from the subtitle. For example,
     * "upcomingtitle" selects product_coming_soon_background and "NEW" selects title_background.
     */
    private void setBadgeText(String title, String subtitle, TextView titleView) {
        Context context = getContext();
        titleView.setText(title.toUpperCase());
        if ("UpcomingTitle".equalsIgnoreCase(subtitle)) {
            titleView.setBackgroundColor(DrawableUtils.getColor(context, R.color.product_coming_soon_background));
        } else {
            titleView.setBackgroundColor(DrawableUtils.getColor(context, R.color.title_background));
        }
        titleView.setVisibility(View.VISIBLE);
    }

    private void clearText(TextView textView) {
        if (textView != null) {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * The image container is always made visible. The primary image page goes to loadImage, which
     * reads its fields directly, so it must be non-null. The secondary view is hidden when the
     * product has no secondary image.
     */
    private void bindPrimaryImage(Product product, RelativeLayout imageLayout, ImageView primaryImage, ImageView secondaryImage) {
        imageLayout.setVisibility(View.VISIBLE);
        // Primary image
        loadImage(product.primaryImage, primaryImage);
        // Secondary image
        if (product.secondaryImage != null) {
            loadSecondaryImage(product.secondaryImage, secondaryImage);
        } else {
            secondaryImage.setVisibility(View.GONE);
        }
    }

    private void bindStatusAndPrice(
            Product product,
            RelativeLayout statusLayout,
            LinearLayout priceLayout,
            CustomRobotoLightTextView priceView,
            int price,
            int mrp
    ) {
        hidePriceSection(statusLayout, priceLayout, priceView);
        if (product != null) {
            String status = product.productStatus;
            // Status is matched against the enum names ignoring case. A status other than Upcoming
            // or SoldOut hides the status layout, and an empty status leaves the whole section
            // hidden from the reset.
            if (!StringUtils.isNullOrEmpty(status)) {
                if (status.equalsIgnoreCase(ProductStatusTypes.Upcoming.toString())) {
                    statusLayout.setVisibility(View.VISIBLE);
                    showStatusBadge(R.string.product_coming_soon, ProductStatusTypes.Upcoming, priceLayout, statusBadge);
                } else if (status.equalsIgnoreCase(ProductStatusTypes.SoldOut.toString())) {
                    statusLayout.setVisibility(View.VISIBLE);
                    showStatusBadge(R.string.product_out_of_stock, ProductStatusTypes.SoldOut, priceLayout, statusBadge);
                } else {
                    statusLayout.setVisibility(View.GONE);
                }
            }
            // Price is shown only when both values are positive
            if (price > 0 && mrp > 0) {
                // The sale price and the rupee-prefixed MRP are formatted separately and joined by
                // getHtmlString. For example, price 499 and mrp 999 pass the formatted 999 with a
                // rupee sign as base and the formatted 499 as diff.
                String diff = AppUiUtils.formatPriceValue(price);
                String base = "\u20b9" + AppUiUtils.formatPriceValue(mrp);
                priceView.setText(AppUiUtils.getHtmlString(base, diff));
                priceView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hidePriceSection(RelativeLayout statusLayout, LinearLayout priceLayout, CustomRobotoLightTextView priceView) {
        statusLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.GONE);
        priceView.setVisibility(View.GONE);
    }


    /**
     * Chooses the request and size from the page. With both label and subtitle, a URL sized from
     * imageWidth is built and its own width and height are used. With only a label, the override
     * is imageWidth by imageHeight. With no label, width and height come from the network data
     * provider for the request's config id. A null request hides the view.
     */
    private void loadImage(Page page, ImageView imageView) {
        Context context = getContext();
        NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
        boolean isSubTitleExist = !TextUtils.isEmpty(page.label);
        boolean isTitle = !TextUtils.isEmpty(page.subtitle);
        FkRukminiRequest call;
        if (isTitle && isSubTitleExist) {
            call = ImageUtils.getRukminiUrl(page, imageWidth);
        } else {
            call = ImageUtils.getImageUrl(context, page.label, page.imageMap, "ProductGrid");
        }
        if (call != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageRequestBuilder imageRequestBuilder = SatyabhamaProvider.getSatyabhama(context)
                    .with(context).load(call)
                    .listener(ImageUtils.getImageLoadListener(context));
            if (isSubTitleExist) {
                if (isTitle) {
                    imageRequestBuilder.override(call.getWidth(), call.getHeight());
                } else {
                    imageRequestBuilder.override(imageWidth, imageHeight);
                }
            } else {
                imageRequestBuilder.override(networkDataProvider.getWidth(call.getConfigId()), networkDataProvider.getHeight(call.getConfigId()));
            }
            imageRequestBuilder.into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Always requests the "SecondaryImage" configuration and sizes it from the network data
     * provider; a null page leaves the view as it was.
     */
    private void loadSecondaryImage(Page page, ImageView secondaryImage) {
        if (page != null) {
            Context context = getContext();
            FkRukminiRequest secondaryImageUrl = ImageUtils.getImageUrl(getContext(), page.label, page.imageMap, "SecondaryImage");
            if (secondaryImageUrl != null) {
                secondaryImage.setVisibility(View.VISIBLE);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
                SatyabhamaProvider.getSatyabhama(context).with(context)
                        .load(secondaryImageUrl)
                        .override(networkDataProvider.getWidth(secondaryImageUrl.getConfigId()),
                                networkDataProvider.getHeight(secondaryImageUrl.getConfigId()))
                        .listener(ImageUtils.getImageLoadListener(context))
                        .into(secondaryImage);
            } else {
                secondaryImage.setVisibility(View.GONE);
            }
        }
    }



    /**
     * The price layout colour follows the status, and the badge text comes from the given string
     * resource in all caps. The price layout is then made visible; this is the only place
     * bindStatusAndPrice shows it.
     */
    private void showStatusBadge(int statusStringId,
                                 ProductStatusTypes productStatus, LinearLayout priceLayout,
                                 TextView statusBadge) {
        Context context = priceLayout.getContext();
        priceLayout.setBackgroundColor(DrawableUtils.getColor(getContext(), productStatus == ProductStatusTypes.Upcoming ? R.color.product_coming_soon_background : R.color.product_out_of_stock_background));
        setTextVisible(statusBadge, context.getString(statusStringId));
        statusBadge.setAllCaps(true);
        priceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the view even when the text is null or empty, so callers that want it hidden must use
     * clearText.
     */
    private void setTextVisible(TextView textView, String subtitle) {
        textView.setText(subtitle);
        textView.setVisibility(View.VISIBLE);
    }
}
