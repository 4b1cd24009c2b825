/*
 * Caches an icon, close icon, title and two message views from a layout and fills them from a
 * ProgressBlock. bind does nothing without a content block. Otherwise it sets both messages and
 * the title, loads the icon only when the image has a URL, and hides the close icon when the block
 * has details.
 */
package widgets;

import app.ui.ContentBlock;
import app.ui.DetailedRecord;
import app.ui.ImageComponent;
import app.ui.ProgressBlock;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

class WidgetViewHolder {
    private ImageView iconImage;
    private ImageView closeIcon;
    private TextView titleText;
    private FormattedMessageView primaryMessageView;
    private FormattedMessageView secondaryMessageView;

    /**
     * findViewById returns null for an id not in the layout, so the view passed in must contain
     * all five.
     */
    WidgetViewHolder(View view) {
        iconImage = view.findViewById(R.id.icon_image);
        closeIcon = view.findViewById(R.id.layout_base_close_icon);
        titleText = view.findViewById(R.id.text_display_title);
        primaryMessageView = view.findViewById(R.id.primary_message_formatted_view);
        secondaryMessageView = view.findViewById(R.id.secondary_message_formatted_view);
    }

    void bind(WidgetHost host, ProgressBlock progressBlock) {
        ContentBlock contentBlock = progressBlock.content;
        // Without content no view is touched, so each keeps its state from the layout or an
        // earlier bind.
        if (contentBlock != null) {
            ImageComponent image = progressBlock.image;
            DetailedRecord detail = progressBlock.details;
            WidgetViewHelper.bindFormattedMessage(primaryMessageView, contentBlock.primary);
            WidgetViewHelper.bindFormattedMessage(secondaryMessageView, contentBlock.secondary);
            showTitle(contentBlock.title);
            if (image != null && image.url != null) {
                loadImage(image, host);
            }
            if (detail != null) {
                // Nothing shows the close icon again, so a reused holder keeps it hidden after any
                // block with details.
                hideCloseIcon();
            }
        }
    }

    private void loadImage(ImageComponent image, WidgetHost host) {
        Context context = iconImage.getContext();
        float iconSize = context.getResources().getDimension(R.dimen.test_refund_small_icon_size);
        FkRukminiRequest request = ImageUtils.getRukminiUrl(image, iconSize);
        // When the helper gives no request and the URL is non-empty, one is built from the raw URL
        // with the icon size truncated to whole pixels; for example, 40.5 becomes 40.
        if (request == null && !TextUtils.isEmpty(image.url)) {
            request = new FkRukminiRequest(image.url);
            request.setHeight((int) iconSize);
            request.setWidth((int) iconSize);
        }
        host.getSatyabhamaBuilder()
                .load(request)
                .listener(ImageUtils.getImageLoadListener(context))
                .into(iconImage);
        // The icon is made visible as soon as loading starts, not when it completes.
        iconImage.setVisibility(View.VISIBLE);
    }

    private void showTitle(String text) {
        // Null and empty titles both hide the view.
        if (!TextUtils.isEmpty(text)) {
            titleText.setText(text);
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    private void hideCloseIcon() {
        closeIcon.setVisibility(View.GONE);
    }
}
