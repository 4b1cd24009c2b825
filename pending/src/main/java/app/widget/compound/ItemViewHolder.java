/*
 * Holds the views of one progress item's main area and fills them from a ProgressBlock: primary
 * and secondary messages, a title, a product image started through the host's image builder, and a
 * badge that is hidden when the item has a button. It is constructed from a root view that must
 * contain all five ids. bindWidgetData leaves every view unchanged when the block has no content.
 */
package app.widget.compound;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import app.model4.ButtonData;
import app.model4.ContentBlock;
import app.model4.Page;
import app.model4.ProgressBlock;

class ItemViewHolder {
    private ImageView productImage;
    private ImageView badgeImage;
    private TextView titleText;
    private FormattedMessageView primaryMessage;
    private FormattedMessageView secondaryMessage;


    ItemViewHolder(View viewRoot) {
        productImage = viewRoot.findViewById(R.id.oit_product_image);
        badgeImage = viewRoot.findViewById(R.id.oit_badge_image);
        titleText = viewRoot.findViewById(R.id.oit_title);
        primaryMessage = viewRoot.findViewById(R.id.oit_primary_msg);
        secondaryMessage = viewRoot.findViewById(R.id.oit_secondary_msg);
    }


    private void hideBadge() {
        badgeImage.setVisibility(View.GONE);
    }

    /**
     * Asks ImageUtils for a sized request built from the offer; if none comes back and label is
     * non-empty, label itself becomes the image source as a square of that size, with the float
     * dimension truncated to int, so 48.7 becomes 48.
     */
    private void loadProductImage(Page offerDetails, WidgetHost multiWidgetHost) {
        Resources res = productImage.getContext().getResources();
        float imageSize = res.getDimension(R.dimen.oit_tag_image_width);
        FkRukminiRequest requestBuilder = ImageUtils.getRukminiUrl(offerDetails, imageSize);
        if (requestBuilder == null && !TextUtils.isEmpty(offerDetails.label)) {
            requestBuilder = new FkRukminiRequest(offerDetails.label);
            requestBuilder.setHeight((int) imageSize);
            requestBuilder.setWidth((int) imageSize);
        }

        // The image view is made visible as soon as the load starts, before the image arrives.
        multiWidgetHost.getSatyabhamaBuilder().load(requestBuilder)
                .listener(ImageUtils.getImageLoadListener(productImage.getContext()))
                .into(productImage);

        productImage.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty title hides the view rather than showing blank text.
     */
    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }


    void bindWidgetData(WidgetHost multiWidgetHost, ProgressBlock item) {
        ContentBlock content = item.content;
        if (content != null) {
            Page offerDetails = item.offer;
            ButtonData buttonProps = item.button;

            WidgetViewUtils.bindFormattedMessage(primaryMessage,content.primaryText);
            WidgetViewUtils.bindFormattedMessage(secondaryMessage,content.secondaryText);

            setTitle(content.title);

            // The image is touched only when a label exists; otherwise the image view keeps its
            // earlier content and visibility.
            if (offerDetails != null && offerDetails.label != null) {
                loadProductImage(offerDetails,multiWidgetHost);
            }

            // The badge is only ever hidden here and never shown, so in every other case its
            // visibility comes from the layout.
            if (buttonProps != null) {
                hideBadge();
            }
        }
    }
}
