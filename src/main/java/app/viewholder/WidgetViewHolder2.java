/*
 * Row holder for a selectable language option. bindData compares the row position with the
 * selected position to choose the selected or unselected image and to set the selected state of
 * the container and badge. It shows a description only on the selected row and only outside
 * auto-select mode. In auto-select mode the image is hidden. The container's bottom margin is set
 * from whether an image is shown.
 */
package app.viewholder;

import app.ui.ImageComponent;

import wrapper.ValueWrapper;

import language.LanguageItemData;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

public class WidgetViewHolder2 extends RecyclerView.ViewHolder {

    private TextView titleView;

    private TextView subtitleView;

    private TextView descriptionView;

    private ImageView imageView;

    private final RelativeLayout container;

    private ImageView badgeView;

    public WidgetViewHolder2(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        descriptionView = itemView.findViewById(R.id.description);
        imageView = itemView.findViewById(R.id.image_language);
        badgeView = itemView.findViewById(R.id.badge);
    }

    /**
     * The margin is changed only when the container's layout params support margins. Otherwise the
     * call has no effect.
     */
    private void setBottomMargin(int margin) {
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = margin;
        }
    }

    /**
     * Nothing is bound when the wrapper value or the context is null, so the row keeps its
     * previous content.
     */
    public void bindData(
        WidgetHost widgetHost, boolean isAutoSelectModeEnabled, ValueWrapper<LanguageItemData> wrapper, int position,
        int selectedPosition) {
        Context context = titleView.getContext();
        if (wrapper.value != null && context != null) {
            // A missing title leaves the previous text on a recycled row.
            if (wrapper.value.title != null && wrapper.value.title.value != null) {
                titleView.setText(wrapper.value.title.value.text);
            }

            // The subtitle is shown only when its text is non-blank after trimming. For example, "
            // " hides the view.
            if (wrapper.value.subtitle != null && wrapper.value.subtitle.value != null
                && wrapper.value.subtitle.value.text != null && !TextUtils
                .isEmpty(wrapper.value.subtitle.value.text.trim())) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(wrapper.value.subtitle.value.text);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            ValueWrapper<ImageComponent> imageComponentValueWrapper;

            // The selected row uses selectionImage, and setSelected lets selected-state drawables
            // on the container and badge change.
            if (selectedPosition == position) {
                imageComponentValueWrapper = wrapper.value.selectionImage;
                container.setSelected(true);
                badgeView.setSelected(true);
                // The description appears only on the selected row outside auto-select mode, and
                // only when it is non-blank. It is shown trimmed.
                if (!isAutoSelectModeEnabled) {
                    if (wrapper.value.description != null && !TextUtils.isEmpty(wrapper.value.description.trim())) {
                        descriptionView.setVisibility(View.VISIBLE);
                        descriptionView.setText(wrapper.value.description.trim());
                    } else {
                        descriptionView.setVisibility(View.GONE);
                    }
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
            } else {
                // Unselected rows use nonSelectionImage and never show a description.
                imageComponentValueWrapper = wrapper.value.nonSelectionImage;
                container.setSelected(false);
                badgeView.setSelected(false);
                descriptionView.setVisibility(View.GONE);
            }

            ImageComponent imageComponent =
                imageComponentValueWrapper != null ? imageComponentValueWrapper.value : null;
            // An image is shown only outside auto-select mode and only when the chosen wrapper
            // holds a component. Each branch sets its own bottom margin dimension.
            if (!isAutoSelectModeEnabled && imageComponent != null) {
                imageView.setVisibility(View.VISIBLE);
                setBottomMargin(context.getResources().getDimensionPixelSize(R.dimen.widget_view_holder_bottom_margin_with_image));
                float imageSize = context.getResources().getDimension(R.dimen.widget_view_holder_image_size);
                FkRukminiRequest fkRukminiRequest =
                    ImageUtils.getRukminiUrl(imageComponent, imageSize);

                // Fall back to the plain image url when no sized request could be built
                if (fkRukminiRequest == null && !TextUtils.isEmpty(imageComponent.url)) {
                    fkRukminiRequest = new FkRukminiRequest(imageComponent.url);
                    // The cast truncates the float dimension. For example, 48.75 becomes a
                    // 48-pixel request.
                    fkRukminiRequest.setHeight((int) imageSize);
                    fkRukminiRequest.setWidth((int) imageSize);
                }

                // When neither the sized request nor the plain url is available, the image view
                // stays visible but no load is started.
                if (fkRukminiRequest != null) {
                    widgetHost.getSatyabhamaBuilder().load(fkRukminiRequest)
                        .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(context)).into(imageView);
                }
            } else {
                // Hiding the image pairs with the no-image bottom margin, so the row spacing
                // follows whether an image is present.
                imageView.setVisibility(View.GONE);
                setBottomMargin(context.getResources().getDimensionPixelSize(R.dimen.widget_view_holder_bottom_margin_no_image));
            }
        }
    }
}
