/*
 * Builds one product card for a product list. setupLayout sizes the card from the screen width and
 * a column count and adds a vertical container. createDrawProductLayoutForRCV fills that container
 * with an image holder and three text views, and setDrawProductLayoutForRCV binds a
 * ProductListingData onto views the caller passes in. The context-only constructor does both setup
 * and child creation; the three-argument one only sets up, so its caller must create the children
 * before binding. contentWidth and contentHeight are fixed during child creation and later reused
 * as the image view size and the image load size.
 */
package com.flipkart.shopsy.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.RelativeLayoutViewTracker;

import app.ui.BaseComponent;

import wrapper.ValueWrapper;

/**
 * Product view widget in PMU
 *
 */
public class PMUProductLayout extends RelativeLayoutViewTracker {

    /**
     * These cell sizes are in pixels and are filled by computeCellSize before the card's own
     * layout params are built from cellWidth and cellHeight.
     */
    public int cellSpacing = 0;
    public LinearLayout container;
    public int cellHeight = 0;
    public int cellWidth = 0;
    /**
     * Stay 0 until createDrawProductLayoutForRCV runs; the image view and image loading both read
     * them.
     */
    protected int contentWidth;
    protected int contentHeight;


    public PMUProductLayout(Context context) {
        super(context);
        setupLayout(context, true, "horizontal");
        createDrawProductLayoutForRCV();
    }

    public PMUProductLayout(Context context, String orientation, boolean isHomepage) {
        super(context);
        setupLayout(context, isHomepage, orientation);
    }

    /**
     * The column count comes from the screen width, density and configured widget width, then is
     * normalised by getCorrectValue; the card height is a fixed dimension while the width depends
     * on orientation.
     */
    private void computeCellSize(Context context, String orientation) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        double noOfColumns = ScreenUtils.calculateNoOfCols(screenWidth, metrics.density, FlipkartApplication.getConfigManager().getHomePageWidgetWidth());
        FlipkartApplication.getConfigManager().getHomePageWidgetWidth();
        FlipkartApplication.getConfigManager().getOmuInfiniteListWidgetWidth();
        noOfColumns = ScreenUtils.getCorrectValue(noOfColumns);
        cellHeight = resources.getDimensionPixelSize(R.dimen.product_width_height);
        cellSpacing = resources.getDimensionPixelSize(R.dimen.product_cell_spacing);

        // A null or empty orientation is treated as horizontal.
        if (StringUtils.isNullOrEmpty(orientation) || orientation.equalsIgnoreCase("horizontal")) {
            int paddingSpacing = resources.getDimensionPixelSize(R.dimen.padding_vertical_pmu_item);
            // Horizontal cells split the padded screen width evenly, e.g. 1080 px screen, 12 px
            // padding and 3 columns give (1080 - 24) / 3 = 352 px.
            cellWidth = (int) ((screenWidth - (paddingSpacing * 2)) / noOfColumns);
        } else {
            // Other orientations divide by half a column less, making cells wider, e.g. 1080 px
            // screen, 40 px reveal and 3 columns give 1040 / 2.5 = 416 px.
            cellWidth = (int) ((screenWidth - resources.getDimensionPixelSize(R.dimen.product_width_to_reveal)) / (noOfColumns - 0.5));
        }

    }

    private void hideViews(ImageView productImage, TextView productTitle, TextView sellingPrice, TextView struckThroughPrice) {
        productImage.setVisibility(View.GONE);
        productTitle.setVisibility(View.GONE);
        sellingPrice.setVisibility(View.GONE);
        struckThroughPrice.setVisibility(View.GONE);
    }

    private ImageView createImageView(Context context) {
        // Sized from contentWidth and contentHeight, so this must run after
        // createDrawProductLayoutForRCV has computed them.
        LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(contentWidth, contentHeight);
        ImageView productImage = new ImageView(context);
        productImage.setLayoutParams(imageLayoutParams);
        productImage.setBackgroundColor(Color.TRANSPARENT);
        productImage.setId(R.id.productImage);
        productImage.setVisibility(View.GONE);
        return productImage;
    }

    private TextView createTitleView() {
        Context context = getContext();
        CustomRobotoLightTextView productTitle = new CustomRobotoLightTextView(context);
        productTitle.setTextColor(DrawableUtils.getColor(context, R.color.new_search_titleColor));
        productTitle.setMaxLines(1);
        productTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        productTitle.setEllipsize(TextUtils.TruncateAt.END);
        productTitle.setId(R.id.productTitle);
        productTitle.setVisibility(View.GONE);
        return productTitle;
    }

    /**
     * The regular flag picks both the view class and its id (sp, or struckThroughPriceTextView
     * with 8dp top padding); the binder later passes these same ids' views back in.
     */
    private TextView createTextView(Context context, TextConfig config) {
        LinearLayout.LayoutParams layoutParams;
        TextView textView;
        if (config.useWeight) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, config.weight);
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        if (config.regular) {
            textView = new CustomRobotoRegularTextView(context, null);
            textView.setId(R.id.sp);
            textView.setTextColor(DrawableUtils.getColor(context, R.color.black_80));
        } else {
            textView = new CustomRobotoMediumTextView(context, null);
            textView.setId(R.id.struckThroughPriceTextView);
            textView.setPadding(0, ScreenUtils.dpToPx(getContext(), 8), 0, 0);
            textView.setTextColor(DrawableUtils.getColor(context, R.color.black_musk));
        }

        if (config.topMargin) {
            layoutParams.setMargins(0, ScreenUtils.dpToPx(context, 10), 0, 0);
        }
        textView.setLayoutParams(layoutParams);
        if (config.textSizeSp != 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSizeSp);
        }
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        if (config.bold) {
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (config.strikeThrough) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // A nonzero config color replaces the color chosen above by view type.
        if (config.textColor != 0) {
            textView.setTextColor(config.textColor);
        }
        // Every created text view starts hidden; only the binder makes views visible.
        textView.setVisibility(View.GONE);
        return textView;
    }

    private void setupLayout(Context context, boolean isHomepage, String orientation) {
        computeCellSize(context, orientation);

        int containerPadding = 0;
        int containerBottomPadding = 0;
        // Inner padding applies only on the homepage; the bottom edge uses its own spacing
        // dimension.
        if (isHomepage) {
            containerPadding = getResources().getDimensionPixelSize(R.dimen.pmu_child_container_padding);
            containerBottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_spacing);
        }

        // The card takes the cell size computed above as LinearLayout params.
        setLayoutParams(new LinearLayout.LayoutParams(cellWidth, cellHeight));
        setBackgroundResource(R.color.grid_cell_background);

        container = new LinearLayout(context);
        container.setPadding(containerPadding, containerPadding, containerPadding, containerBottomPadding);
        container.setId(R.id.parent_container);
        container.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(containerParams);

        setGravity(Gravity.CENTER_HORIZONTAL);
        container.setBackgroundResource(AppUiUtils.getDefaultSelectableBackgroundResource(context));
        addView(container);
        ScreenUtils.getScreenDpi();

    }

    private void setStyledText(TextView target, SpannableString text) {
        target.setVisibility(View.VISIBLE);
        target.setGravity(Gravity.CENTER);
        target.setText(text);
    }

    /**
     * Unlike setTextIfPresent this never makes the view visible, so text set on a hidden view
     * stays hidden.
     */
    private void setTextOrHide(TextView view, String value, boolean upperCase) {
        if (!TextUtils.isEmpty(value)) {
            view.setText(upperCase ? value.toUpperCase() : value);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Shows and centers the view only for non-empty text; otherwise it hides the view.
     */
    private void setTextIfPresent(String value, TextView view, boolean uppercase) {
        if (StringUtils.isNullOrEmpty(value)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setGravity(Gravity.CENTER);
        if (uppercase) {
            view.setText(value.toUpperCase());
        } else {
            view.setText(value);
        }
    }

    /**
     * Meant to run once per card; it adds, in order, the image holder, the medium struck-through
     * price view, the regular selling price view and the title view.
     */
    public void createDrawProductLayoutForRCV() {
        Context context = getContext();
        TextConfig textConfig = new TextConfig();

        // create the image container
        RelativeLayout imageContainer = new RelativeLayout(context);
        Resources resources = getResources();
        int paddingHorizontal = resources.getDimensionPixelSize(R.dimen.pmu_child_container_padding);
        int paddingVertical = resources.getDimensionPixelSize(R.dimen.product_height_offset);

        // The image area is the cell minus vertical offset and both horizontal paddings, e.g. a
        // 352 px cell with 8 px padding gives 336 px of width.
        contentHeight = cellHeight - paddingVertical;
        contentWidth = cellWidth - (paddingHorizontal * 2);
        RelativeLayout.LayoutParams imageContainerParams = new RelativeLayout.LayoutParams(contentWidth, contentHeight);
        imageContainer.setLayoutParams(imageContainerParams);

        ImageView productImage = createImageView(context);
        imageContainer.addView(productImage);
        container.addView(imageContainer);

        int infoPadding = resources.getDimensionPixelSize(R.dimen.product_view_upper_padding);
        // Replaces the padding that setupLayout gave the container.
        container.setPadding(paddingHorizontal, infoPadding, paddingHorizontal, paddingHorizontal);

        // configure(false, true) builds the medium struck-through price view with a 10dp top
        // margin; the next call builds the regular selling price view without a margin.
        textConfig.configure(false, true);
        container.addView(createTextView(context, textConfig));

        textConfig.configure(true, false);
        container.addView(createTextView(context, textConfig));
        container.addView(createTitleView());
    }

    /**
     * valueWrapper.value must be a ProductListingData or null. All views are hidden first, so a product
     * without prices leaves every view gone instead of showing earlier content.
     */
    public void setDrawProductLayoutForRCV(ValueWrapper<BaseComponent> valueWrapper, ImageView productImage, TextView productTitle, TextView sellingPrice, TextView struckThroughPriceTextView) {
        ProductListingData productResponse = (ProductListingData) valueWrapper.value;

        // Hiding first ensures a card reused for a new product shows none of the previous
        // product's content.
        hideViews(productImage, productTitle, sellingPrice, struckThroughPriceTextView);


        // Nothing is shown unless at least one price entry exists.
        if (productResponse != null && productResponse.getPrices() != null && productResponse.getPrices().getPrices() != null && productResponse.getPrices().getPrices().size() > 0) {
            final String finalPrice = AppUiUtils.formatPriceValue(productResponse.prices.finalPrice.value);

            // More than one price entry means the first entry is treated as the MRP.
            Boolean isVisibleMrp = productResponse.getPrices().getPrices().size() > 1;

            // Uses the URL of the first media entry, or null when the list is missing, empty or
            // starts with null.
            String imageUrl = productResponse.media != null && productResponse.media.mediaDataList != null &&
                    !productResponse.media.mediaDataList.isEmpty() &&
                    productResponse.media.mediaDataList.get(0) != null ?
                    productResponse.media.mediaDataList.get(0).getUrl() : null;

            if (!TextUtils.isEmpty(imageUrl)) {
                FkRukminiRequest generator = new FkRukminiRequest(imageUrl);
                generator.setConfigId("ProductList page");
                Context ctx = getContext();
                // The image is loaded at the content size computed in
                // createDrawProductLayoutForRCV.
                SatyabhamaProvider.getSatyabhama(ctx).with(ctx).load(generator).override(contentWidth, contentHeight).listener(ImageUtils.getImageLoadListener(ctx)).into(productImage);

            } else {
                // Without a URL, the default product drawable is shown centered instead.
                productImage.setScaleType(ImageView.ScaleType.CENTER);
                productImage.setImageDrawable(DrawableUtils.getDrawable(getContext(), R.drawable.product_default));
            }

            productImage.setVisibility(View.VISIBLE);

            String title = productResponse.titles != null ? productResponse.titles.title : null;
            setTextIfPresent(title, productTitle, false);

            // A formatted final price of "0" counts as no price, leaving both price views hidden.
            if (!StringUtils.isNullOrEmpty(finalPrice) && !"0".equals(finalPrice)) {

                // sellingPrice is still gone from hideViews here, so this only sets its text; it
                // becomes visible only in the single-price branch below.
                setTextOrHide(sellingPrice, "\u20b9" + finalPrice, false);

                // With an MRP, a single styled span built from final price, MRP and discount goes
                // into the struck-through view, and sellingPrice stays hidden.
                if (isVisibleMrp && productResponse.getPrices().getPrices().get(0) != null) {
                    String mrp = AppUiUtils.formatPriceValue(productResponse.getPrices().getPrices().get(0).getValue());
                    if (!StringUtils.isNullOrEmpty((mrp))) {
                        String discount = AppUiUtils.getDiscount(productResponse.getPrices().getPrices().get(0).getValue(), productResponse.prices.finalPrice.value);

                        SpannableString temp = AppUiUtils.getHtmlStringForPmu("\u20b9" + finalPrice, mrp, discount, DrawableUtils.getColor(getContext(), R.color.correct_strike_new_search));
                        setStyledText(struckThroughPriceTextView, temp);
                    }
                } else {
                    // With only one price, the selling price view is shown and centered.
                    setTextIfPresent("\u20b9" + finalPrice, sellingPrice, false);
                }
            }
        }
    }

    /**
     * One mutable settings holder reused across createTextView calls; configure resets every field
     * each time, so nothing carries over from the previous view.
     */
    private class TextConfig {
        int textColor;
        public boolean bold;
        boolean strikeThrough;
        public boolean topMargin;
        float weight;
        boolean useWeight;
        public int textSizeSp;
        public boolean regular;

        void configure(boolean regular, boolean topMargin) {
            this.textColor = DrawableUtils.getColor(PMUProductLayout.this.getContext(), R.color.price_prod_card);
            this.bold = false;
            this.strikeThrough = false;
            this.weight = 1;
            this.useWeight = false;
            this.topMargin = topMargin;
            // Both branches use 12sp; only the regular flag differs.
            if (regular) {
                this.textSizeSp = 12;
                this.regular = true;
            } else {
                this.textSizeSp = 12;
                this.regular = false;
            }
        }
    }

}
