/*
 * Binds one product variant into a card view: pricing, a badge driven by the hidden flag, the hero
 * image, the title and a navigation tag on the image. The caller picks the badge style per layout.
 * TwoCardWidget passes true for an icon beside the title, and ButtonWidget passes false for an
 * image over the card.
 */
package app.widget.cart;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartViewHolder;
import com.flipkart.shopsy.utils.StringUtils;

import app.catalog.ProductVariant;

import wrapper.ValueWrapper;

public class ProductCardHolder extends InYourCartViewHolder {
    private View itemView;
    private ImageView imageView;
    private TextView titleView;

    ProductCardHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        titleView = itemView.findViewById(R.id.cart_compare_variant_title);
        imageView = itemView.findViewById(R.id.cart_compare_variant_image);
    }

    // Two-card layouts show the badge beside the title, others show it as an image over the card
    private void updateBadge(ProductVariant productVariant, boolean isFromTwoCardResponse) {
        // A variant with no flags counts as not hidden.
        boolean isHidden = productVariant.flags != null && productVariant.flags.isHidden;
        if (isFromTwoCardResponse) {
            Drawable badgeIconDrawable = null;
            if (isHidden) {
                badgeIconDrawable = ResourcesCompat.getDrawable(titleView.getResources(), R.drawable.ic_info_icon, null);
            }
            // Passing a null end drawable clears any icon left from an earlier bind of this reused
            // view.
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, badgeIconDrawable, null);
        } else {
            ImageView badgeImageView = itemView.findViewById(R.id.cart_compare_variant_image_badge);
            badgeImageView.setVisibility(isHidden ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A null wrapper or null value leaves every view untouched, so content from an earlier bind
     * stays on screen. variantInfo is read directly, so it must be non-null whenever the value is.
     */
    void bindProduct(WidgetHost widgetHost, ValueWrapper<ProductVariant> valueWrapper, boolean isFromTwoCardResponse) {
        ProductVariant productVariant = null;
        if (valueWrapper != null) {
            productVariant = valueWrapper.value;
        }
        if (productVariant != null) {
            bindPricingInfo(productVariant.variantInfo, productVariant.isAvailable, productVariant.isDefault,
                    productVariant.variantInfo.discount);
            updateBadge(productVariant, isFromTwoCardResponse);
            // The url stays empty when the variant has no hero image.
            String url = "";
            if (productVariant.heroImage != null && productVariant.heroImage.value != null) {
                url = productVariant.heroImage.value.url;
            }
            setProductImageView(url, imageView, widgetHost);
            imageView.setTag(valueWrapper.navigationData);
            String prTitle = "";
            // A missing title becomes an empty string, so setTextView never receives null.
            if (productVariant.title != null)
                prTitle = productVariant.title;
            setTextView(prTitle, titleView, false);
        }
    }
}
