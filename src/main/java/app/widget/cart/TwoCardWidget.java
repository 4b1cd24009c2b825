/*
 * Renders two product cards side by side with a button and two optional captions, all taken from a
 * BatchResponse in the first data entry. bindData and validateData apply the same test: the batch
 * needs at least two items. On success, the first two items go to the left and right
 * ProductCardHolders with impression positions 0 and 1, and the summary drives the button and
 * captions. Otherwise the widget hides its root and asks to be removed. createView must run before
 * binding because it creates the views and holders.
 */
package app.widget.cart;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.ColorUtils;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.catalog.ProductVariant;
import app.database.WidgetDetails;
import app.model16.BatchResponse;
import app.model8.BaseEntity;
import app.ui.BaseComponent;
import app.ui.TitleButtonData;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import wrapper.ValueWrapper;

import java.util.List;

public class TwoCardWidget extends BaseWidget {

    private TextView leftTextView, rightTextView;
    private Button button;
    private ProductCardHolder rightHolder;
    private ProductCardHolder leftHolder;

    /**
     * The button tag is set before the null check, so a summary without button data still leaves a
     * click target. Text, captions and color change only when button data exists.
     */
    private void bindButtonAndTexts(ValueWrapper<TitleButtonData> value) {
        NavigationData navigationData = value.navigationData;
        button.setTag(navigationData);
        TitleButtonData buttonData = value.value;
        if (buttonData != null) {
            button.setText(buttonData.buttonText);
            bindTag(value);
            TitleText leftText = buttonData.title;
            // Each caption is shown only with non-empty text and hidden otherwise, so a reused
            // view does not keep showing a caption from earlier data.
            if (leftText != null && !TextUtils.isEmpty(leftText.text)) {
                leftTextView.setText(buttonData.title.text);
                leftTextView.setVisibility(View.VISIBLE);
            } else {
                leftTextView.setVisibility(View.GONE);
            }
            TitleText rightText = buttonData.subtitle;
            if (rightText != null && !TextUtils.isEmpty(rightText.text)) {
                rightTextView.setText(buttonData.subtitle.text);
                rightTextView.setVisibility(View.VISIBLE);
            } else {
                rightTextView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(buttonData.buttonBgColor)) {
                // mutate() keeps the recolor local to this button's background instead of changing
                // every view that shares the drawable.
                GradientDrawable drawable = (GradientDrawable) button.getBackground().mutate();
                drawable.setColor(ColorUtils.parseColor(button.getContext(), buttonData.buttonBgColor, R.color.yellow_ffb900));
            }
        }
    }

    /**
     * Sets the navigation tag again, and adds a keyed WidgetInfo with position and data key when
     * page info exists.
     */
    private void bindTag(ValueWrapper<TitleButtonData> value) {
        button.setTag(value.navigationData);
        if (widgetPageInfo != null) {
            WidgetInfo widgetInfo = new WidgetInfo(widgetPageInfo.getWidgetPosition(), widgetPageInfo.getWidgetDataKey());
            button.setTag(R.string.language_widget_info_tag, widgetInfo);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(data, pageInfo, host);
        List<ValueWrapper<BaseComponent>> dataList = getWidgetDataList(data);
        ValueWrapper<WidgetHeader> valueWrapper = data.getWidget_header();
        ValueWrapper<BaseComponent> componentValueWrapper = null;
        if (dataList != null && !dataList.isEmpty()) {
            componentValueWrapper = dataList.get(0);
        }
        if (componentValueWrapper != null && componentValueWrapper.value instanceof BatchResponse) {
            BatchResponse batchResponse = (BatchResponse) componentValueWrapper.value;
            // items must be non-null here. Example: three items show the first two and leave out
            // the third, while a single item hides and removes the widget.
            if (batchResponse.items.size() > 1) {
                bindDataToTitle(valueWrapper, data.getWidget_attributes(), host);
                applyLayoutDetailsToWidget(data.getLayout_details());
                ValueWrapper<ProductVariant> variantOne = batchResponse.items.get(0);
                // true selects the badge icon beside the title instead of the overlay image.
                leftHolder.bindProduct(host, variantOne, true);
                leftHolder.sendContentImpressionEvent(this, variantOne, 0);
                ValueWrapper<ProductVariant> variantTwo = batchResponse.items.get(1);
                rightHolder.bindProduct(host, variantTwo, true);
                rightHolder.sendContentImpressionEvent(this, variantTwo, 1);
                bindButtonAndTexts(batchResponse.summary);
            } else {
                rootView.setVisibility(View.GONE);
                removeWidget(data.get_id(), data.getScreen_id());
            }
        } else {
            rootView.setVisibility(View.GONE);
            removeWidget(data.get_id(), data.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_twocard_widget, parent, false);
        View leftCard = layout.findViewById(R.id.card_variant1);
        View rightCard = layout.findViewById(R.id.card_variant2);
        button = layout.findViewById(R.id.btn_button);
        rightTextView = layout.findViewById(R.id.text_right);
        leftTextView = layout.findViewById(R.id.text_left);
        setUpTitle(layout);
        rootView = layout;
        leftHolder = new ProductCardHolder(leftCard);
        rightHolder = new ProductCardHolder(rightCard);
        // The button and both cards report clicks to this widget.
        button.setOnClickListener(this);
        leftHolder.setOnClickListener(this);
        rightHolder.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        leftHolder.onRecycled(getContext());
        rightHolder.onRecycled(getContext());
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> headerValueWrapper, ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> dataList = getWidgetDataList(data);
        ValueWrapper<BaseComponent> componentValueWrapper = null;
        if (dataList != null && !dataList.isEmpty()) {
            componentValueWrapper = dataList.get(0);
        }
        if (componentValueWrapper != null && componentValueWrapper.value instanceof BatchResponse) {
            BatchResponse batchResponse = (BatchResponse) componentValueWrapper.value;
            if (batchResponse.items.size() > 1) {
                return true;
            }
        }
        return false;
    }
}
