/*
 * Renders an order-in-transit card. createView inflates the layout and caches its views; then
 * bindData takes the first widget component, which must be an order state action, and fills a step
 * tracker, item images, a status message and an optional pay-now button. The step index comes from
 * matching the current state against the ordered state list, the image count picks the bubble's
 * layout, and loadStepImages fetches images into the bubble's image children. Tags on the tracker
 * and the button carry their actions, and this widget is their click listener.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.oit;

import app.cart.model.ProductPageData;

import wrapper.ValueWrapper;

import app.ui.BaseComponent;
import app.ui.ImageComponent;
import app.ui.ImageValuesWidget;
import app.ui.OrderStateAction;
import app.ui.PayNowAction;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

import app.database.WidgetDetails;

/**
 * Order state action is shown in this widget.
 */
public class OitWidget extends BaseWidget {

    private OitViewGroup stepsView;
    private RelativeLayout actionContainer;
    private Button actionButton;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView statusText;

    /**
     * Loads up to two item images into the bubble that OitViewGroup.setSteps builds, so it must
     * run after that call. The first image goes to child 0 and the second to child 2, because
     * child 1 is the separator in the two-image layout. In the other layouts child 2 is absent or
     * is not an image, so the second image is skipped. Each image is requested at the fixed image
     * dimensions.
     */
    private void loadStepImages(BubbleLayout bubbleLayout, List<ImageComponent> imageValues, WidgetHost widgetHost) {
        if (bubbleLayout == null) {
            return;
        }
        int count = bubbleLayout.getChildCount();
        int width = getContext().getResources().getDimensionPixelSize(R.dimen.oit_image_layout_size);
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.oit_image_height);
        ImageView firstImageView = null;
        ImageView secondImageView = null;
        // A bubble with no children, or an empty image list, loads nothing.
        if (count < 1) {
            return;
        }
        if (bubbleLayout.getChildAt(0) instanceof ImageView) {
            firstImageView = (ImageView) bubbleLayout.getChildAt(0);//first image
        }
        if (bubbleLayout.getChildAt(2) instanceof ImageView) {
            secondImageView = (ImageView) bubbleLayout.getChildAt(2);//second image
        }

        if (imageValues.isEmpty()) {
            return;
        }

        // Null entries are skipped one by one, so a null first image does not stop the second from
        // loading.
        if (imageValues.get(0) != null) {
            ImageComponent imageValue = imageValues.get(0);
            FkRukminiRequest firstImage = ImageUtils.getImageUrl(getContext(), imageValue.url,
                    imageValue.imageMap, "ORDER_IN_TRANSIT");
            if (firstImage != null && firstImageView != null) {
                widgetHost.getSatyabhamaBuilder()
                        .load(firstImage)
                        .override(width, height)
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(firstImageView);
            }
        }

        if (imageValues.size() >= 2 && imageValues.get(1) != null) {
            ImageComponent imageValue = imageValues.get(1);
            FkRukminiRequest secondImage = ImageUtils.getImageUrl(getContext(), imageValue.url,
                    imageValue.imageMap, "ORDER_IN_TRANSIT");
            if (secondImage != null && secondImageView != null) {
                widgetHost.getSatyabhamaBuilder()
                        .load(secondImage)
                        .override(width, height)
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(secondImageView);
            }
        }

    }

    @Override
    public void bindData(WidgetDetails widget, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widget, widgetPageInfo, widgetHost);
        applyLayoutDetailsToWidget(widget.getLayout_details());
        bindDataToTitle(widget.getWidget_header(), widget.getWidget_attributes(),widgetHost);
        List<ValueWrapper<BaseComponent>> widgetComponents = getWidgetDataList(widget);
        ValueWrapper<BaseComponent> baseComponent = null;

        if (widgetComponents != null && !widgetComponents.isEmpty()) {
            baseComponent = widgetComponents.get(0);
        }
        // If the first component is missing or is not an order state action, the view is hidden
        // and the widget asks to be removed from its screen.
        if (baseComponent == null || !(baseComponent.value instanceof OrderStateAction)) {
            rootView.setVisibility(View.GONE);
            removeWidget(widget.get_id(), widget.getScreen_id());
            return;
        }
        OrderStateAction orderStateAction = (OrderStateAction) baseComponent.value;
        // index ends as the position of currentState in orderStates, compared ignoring case: with
        // states [ordered, shipped, delivered] and currentState "SHIPPED" it is 1, and with no
        // match it equals the list size.
        int index = 0;
        // Indexing the current stage of the order.
        for (String key : orderStateAction.orderStates) {
            if (key.equalsIgnoreCase(orderStateAction.currentState)) {
                break;
            }
            index++;
        }
        ValueWrapper<ImageValuesWidget> imageAction = orderStateAction.orderItems;
        List<ImageComponent> values;
        // The tracker is built only when item images exist; their count becomes the bubble type,
        // so one image, two images and more than two each get a different bubble.
        if (imageAction.value != null && !StringUtils.isNullOrEmpty(imageAction.value.imageValues)) {
            values = imageAction.value.imageValues;
            int imagesCount = values.size();
            stepsView.setSteps(orderStateAction.orderStates, index, imagesCount);
            stepsView.setTag(orderStateAction.orderItems.action);
            loadStepImages(stepsView.getBubbleView(), values, widgetHost);
            sendContentImpressionEvent(this, baseComponent, 1, stepsView);
            stepsView.setOnClickListener(this);
        }
        String statusTextString = orderStateAction.message;
        // An empty message leaves the status view as it was.
        if (!TextUtils.isEmpty(statusTextString)) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(statusTextString);
        }
        // The action row is shown only when both the pay-now wrapper and its value exist;
        // otherwise control falls through to hide it.
        if (orderStateAction.payNow != null) {
            ValueWrapper<PayNowAction> payNowAction = orderStateAction.payNow;
            PayNowAction payNow = null;
            if (payNowAction.value != null) {
                payNow = payNowAction.value;
            }
            if (payNow != null) {
                TitleText textValue = payNow.title;
                TitleText priceValue = payNow.subtitle;
                actionContainer.setVisibility(View.VISIBLE);
                actionButton.setTag(orderStateAction.payNow.action);
                sendContentImpressionEvent(this, orderStateAction.payNow, 2, actionButton);

                // Without a label, the button keeps its inflated text and gets no click listener,
                // though its tag is still set.
                if (!TextUtils.isEmpty(payNow.label)) {
                    actionButton.setText(payNow.label);
                    if (!TextUtils.isEmpty(payNow.buttonColor)) {
                        actionButton.setBackgroundColor(ColorUtils.parseColor(payNow.buttonColor));
                    }
                    actionButton.setOnClickListener(this);
                }
                if (textValue != null && !TextUtils.isEmpty(textValue.text)) {
                    firstLabel.setText(textValue.text);
                }
                if (priceValue != null && !TextUtils.isEmpty(priceValue.text)) {
                    secondLabel.setText(priceValue.text);
                }
                // Returning here keeps the action row visible; every other path reaches the line
                // that hides it.
                return;
            }
        }
        actionContainer.setVisibility(View.GONE);
    }

    @Override
    public View createView(ViewGroup parentView) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(parentView.getContext()).
                inflate(R.layout.oit_widget, parentView, false);
        // rootView must be set before bindData, which hides it when the data is unusable.
        rootView = layout;
        setUpTitle(layout);
        // These lookups cache the views that bindData writes to, so createView has to run before
        // it.
        stepsView = layout.findViewById(R.id.oit_views_parent);
        actionContainer = layout.findViewById(R.id.oit_action_parent);
        actionButton = actionContainer.findViewById(R.id.oit_button);
        firstLabel = actionContainer.findViewById(R.id.first_label_rating_action);
        secondLabel = actionContainer.findViewById(R.id.price_int_rating_action);
        statusText = layout.findViewById(R.id.oit_status_text);
        return rootView;
    }

    /**
     * Accepts any non-empty component list; whether the first component is an order state action
     * is checked only in bindData.
     */
    @Override
    public boolean validateData(BaseEntity baseEntity, ValueWrapper<WidgetHeader> headerValueWrapper,
                                ProductPageData productPageData) {
        List<ValueWrapper<BaseComponent>> widgetComponents = getWidgetDataList(baseEntity);
        if (widgetComponents == null || widgetComponents.isEmpty()) {
            return false;
        }
        return true;
    }

}
