/*
 * Renders one product card and a call-to-action button, fed by a BatchResponse in the first data
 * entry. bindData checks the data, binds the title and layout, hands the first product to a
 * ProductCardHolder, then styles the button from the batch summary. When the data does not
 * qualify, the widget hides its root and asks to be removed. createView must run before binding,
 * because it creates the button and the card holder that every bind step uses.
 */
package app.widget.cart;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

import app.catalog.ProductVariant;
import app.cart.model.NavigationData;
import app.database.WidgetDetails;
import app.model16.BatchResponse;
import app.ui.BaseComponent;
import app.ui.TitleButtonData;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

import java.util.List;

public class ButtonWidget extends BaseWidget {

    private ProductCardHolder productHolder;
    private Button button;

    /**
     * bindTag runs first, so the button carries its navigation and widget-info tags even when the
     * summary holds no button data.
     */
    private void bindButton(ValueWrapper<TitleButtonData> value) {
        bindTag(value);
        TitleButtonData buttonData = value.value;
        if (buttonData != null) {
            button.setText(buttonData.buttonText);
            button.setTag(value.navigationData);
            if (!TextUtils.isEmpty(buttonData.buttonBgColor)) {
                // mutate() gives this button its own background state, so recoloring it does not
                // change other views that share the same drawable resource. A fallback color
                // resource is passed along with the parsed string.
                GradientDrawable drawable = (GradientDrawable) button.getBackground().mutate();
                drawable.setColor(ColorUtils.parseColor(button.getContext(), buttonData.buttonBgColor, R.color.yellow_ffb900));
            }
        }
    }

    /**
     * Two tags are stored: the unkeyed tag holds navigation data, and a keyed tag holds the widget
     * position and data key. The keyed one is set only when page info exists.
     */
    private void bindTag(ValueWrapper<TitleButtonData> value) {
        NavigationData navigationData = value.navigationData;
        button.setTag(navigationData);
        if (widgetPageInfo != null) {
            WidgetInfo widgetInfo = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
            button.setTag(R.string.language_widget_info_tag, widgetInfo);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(data, pageInfo, host);
        List<ValueWrapper<BaseComponent>> list = getWidgetDataList(data);
        ValueWrapper<WidgetHeader> valueWrapper = data.getWidget_header();
        boolean isValidCard = false;
        // Only a first entry that is a BatchResponse with at least one item counts as valid. Items
        // after the first are not shown.
        if (!StringUtils.isNullOrEmpty(list)) {
            BaseComponent firstObj = list.get(0).value;
            if (firstObj instanceof BatchResponse) {
                BatchResponse cards = (BatchResponse) firstObj;
                if (cards != null && !StringUtils.isNullOrEmpty(cards.items)) {
                    isValidCard = true;
                    bindDataToTitle(valueWrapper, data.getWidget_attributes(), host);
                    applyLayoutDetailsToWidget(data.getLayout_details());
                    ValueWrapper<ProductVariant> variant = cards.items.get(0);
                    // false selects the overlay-image badge, and the impression is reported at
                    // position 0.
                    productHolder.bindProduct(host, variant, false);
                    productHolder.sendContentImpressionEvent(ButtonWidget.this, variant, 0);
                    bindButton(cards.summary);
                }
            }
        }
        if (!isValidCard) {
            rootView.setVisibility(View.GONE);
            removeWidget(data.get_id(), data.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_button_widget, parent, false);
        button = layout.findViewById(R.id.btn_button);
        View variantCardView = layout.findViewById(R.id.card_variant);
        setUpTitle(layout);
        rootView = layout;
        productHolder = new ProductCardHolder(variantCardView);
        // Both the button and the product card report clicks to this widget.
        button.setOnClickListener(this);
        productHolder.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        productHolder.onRecycled(getContext());
    }
}
