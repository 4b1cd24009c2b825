/*
 * Binds one selectable option row from a WidgetLayout. The bottom band text becomes the title, the
 * middle band text an optional subtitle, and image widgets also get an image and a trimmed price
 * line. The row counts as selected when index equals selectedIndex; selection sets the container
 * and check mark state and picks the right slot image over the center slot. Image rows and text
 * rows get different bottom margins from dimension resources.
 */
package app.language;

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

import app.model4.Page;
import wrapper.ValueWrapper;
import app.widget.model.WidgetLayout;

public class OptionViewHolder extends RecyclerView.ViewHolder {

    private TextView titleView;
    private TextView subtitleView;
    private TextView priceView;
    private ImageView imageView;
    private ImageView checkView;
    private final RelativeLayout container;

    public OptionViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.option_container);
        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        priceView = view.findViewById(R.id.price);
        imageView = view.findViewById(R.id.imageView);
        checkView = view.findViewById(R.id.check);
    }

    /**
     * Changes the existing params object in place; params without margins are skipped.
     */
    private void applyBottomMargin(int marginBottom) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = marginBottom;
        }
    }

    public void bindData(WidgetHost widgetHost2, boolean isTextWidget, ValueWrapper<WidgetLayout> wrapper, int index, int selectedIndex){
        Context ctx = titleView.getContext();
        // Nothing is updated when the wrapper has no value, so a recycled row keeps its earlier
        // content; the wrapper itself must be non-null.
        if (wrapper.value != null && ctx != null){

            // A missing bottom band leaves the title unchanged.
            if (wrapper.value.bottomBand != null && wrapper.value.bottomBand.value != null){
                titleView.setText(wrapper.value.bottomBand.value.text);
            }

            // Middle text that is only whitespace counts as empty and hides the subtitle.
            if (wrapper.value.middleBand != null && wrapper.value.middleBand.value != null && wrapper.value.middleBand.value.text != null
                    && !TextUtils.isEmpty(wrapper.value.middleBand.value.text.trim())){
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(wrapper.value.middleBand.value.text);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            ValueWrapper<Page> imagePagerVW = null;
            // Example: with selectedIndex 2, the row at index 2 shows its rightSlot image and its
            // price, while the row at index 0 shows its centerSlot and hides the price. A
            // selectedIndex of -1 matches no row, so every row is unselected.
            if (selectedIndex == index) {
                imagePagerVW = wrapper.value.rightSlot;
                container.setSelected(true);
                checkView.setSelected(true);
                // The price line appears only on a selected image row, trimmed, and only when it
                // has non-blank text.
                if (!isTextWidget) {
                    if (wrapper.value.layoutSubtitle != null && !TextUtils.isEmpty(wrapper.value.layoutSubtitle.trim())) {
                        priceView.setVisibility(View.VISIBLE);
                        priceView.setText(wrapper.value.layoutSubtitle.trim());
                    } else {
                        priceView.setVisibility(View.GONE);
                    }
                } else {
                    priceView.setVisibility(View.GONE);
                }
            } else {
                imagePagerVW = wrapper.value.centerSlot;
                container.setSelected(false);
                checkView.setSelected(false);
                priceView.setVisibility(View.GONE);
            }

            Page imageWidget = (imagePagerVW != null) ? imagePagerVW.value : null;

            // Text widgets never show an image, even when the chosen slot has one.
            if (!isTextWidget && imageWidget != null){
                imageView.setVisibility(View.VISIBLE);
                applyBottomMargin(ctx.getResources().getDimensionPixelSize(R.dimen.lang_margin_bottom_image_widget));
                float density = ctx.getResources().getDimension(R.dimen.product_image_medium);
                FkRukminiRequest rukminiRequest = ImageUtils.getRukminiUrl(imageWidget, density);
                // When no request can be built from the page, the label alone builds one, sized to
                // a square of product_image_medium truncated to int; for example, 96.5 becomes 96
                // by 96.
                if (rukminiRequest == null && !TextUtils.isEmpty(imageWidget.label)) {
                    rukminiRequest = new FkRukminiRequest(imageWidget.label);
                    rukminiRequest.setHeight(((int) density));
                    rukminiRequest.setWidth(((int) density));
                }
                // With neither source available, no load starts, and the image view stays visible
                // with whatever it showed before.
                if(rukminiRequest != null) {
                    widgetHost2.getSatyabhamaBuilder().load(rukminiRequest).override(rukminiRequest.getWidth(), rukminiRequest.getHeight())
                            .listener(ImageUtils.getImageLoadListener(ctx))
                            .into(imageView);
                }
            } else {
                imageView.setVisibility(View.GONE);
                applyBottomMargin(ctx.getResources().getDimensionPixelSize(R.dimen.lang_margin_bottom_text_widget));
            }
        }
    }
}
