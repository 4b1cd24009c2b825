/*
 * Renders a payment info card with a label, title, subtitle, detail, an action button and an
 * optional link card. createView inflates the layout, sets rootView and looks up every child view.
 * bindData takes the first wrapper from the widget data list and continues only if its value is a
 * PaymentCardData. It then applies layout details and background, binds the text fields with
 * optional colours, styles the button and wires the button and link clicks. Clicks on both go to
 * this widget as the listener, with each action stored as the view's tag. validateData applies the
 * same first-entry and type checks to decide whether the card has any content worth showing.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model4.BaseModel;
import app.model4.PaymentCardData;
import app.model4.Text;
import app.model4.WidgetHeader;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.log.Logger2;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import app.model8.BaseEntity;

import layout.LayoutDetails;

import java.util.List;

public class InfoCardWidget extends BaseWidget {


    private CardView cardView;
    private TextView linkView;

    private TextView titleView;
    private Button actionButton;
    private TextView detailView;
    private TextView labelView;

    private TextView subtitleView;

    /**
     * Returns the first wrapper, or null when the list is null or empty. The wrapper itself may
     * still be null, and the caller checks for that.
     */
    private ValueWrapper<BaseModel> findFirstWidgetData(WidgetDetails widgetModel) {
        List<ValueWrapper<BaseModel>> widgetData = getWidgetDataList(widgetModel);

        if (widgetData != null && !widgetData.isEmpty()) {
            return widgetData.get(0);
        }

        return null;
    }

    /**
     * Apply button styling with color from data
     */
    private void applyButtonStyle(Button button, String buttonText, String buttonColor) {
        // Empty text hides the button without touching its background. With text, a colour is
        // applied only when one is given.
        if (button == null) return;

        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(buttonColor)) {
                try {
                    // Color.parseColor accepts forms such as "#FF0000" or "#80FF0000". An
                    // unparsable string throws IllegalArgumentException, which is logged, and the
                    // button keeps its previous background.
                    int color = Color.parseColor(buttonColor);
                    GradientDrawable drawable = (GradientDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.bg_button_gray_medium);
                    // mutate() gives this drawable its own state, so setColor does not change
                    // other views that use the same drawable resource. The cast assumes the
                    // resource loads as a GradientDrawable.
                    drawable.mutate();
                    drawable.setColor(color);
                    button.setBackground(drawable);
                } catch (IllegalArgumentException e) {
                    Logger2.printStackTrace(e);
                }
            }
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Helper method to set TextView text and visibility, with optional text color.
     * If text is empty, the view is hidden.
     */
    private void setTextOrHide(TextView textView, String text, String textColor) {
        // A null view is skipped. A null or empty textColor leaves the current colour. An invalid
        // colour is logged while the text stays shown, so "Pay now" with "#00AA00" shows green
        // text and with "greenish" shows the text in its old colour.
        if (textView == null) return;

        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);

            // Apply text color if provided
            if (!TextUtils.isEmpty(textColor)) {
                try {
                    int color = Color.parseColor(textColor);
                    textView.setTextColor(color);
                } catch (IllegalArgumentException e) {
                    Logger2.printStackTrace(e);
                }
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * A missing id yields a null field, which is why every bind helper checks its view for null.
     */
    private void bindViews(View view) {
        titleView = view.findViewById(R.id.info_card_title);
        subtitleView = view.findViewById(R.id.info_card_subtitle);
        detailView = view.findViewById(R.id.info_card_detail);
        labelView = view.findViewById(R.id.label);
        actionButton = view.findViewById(R.id.action_button);
        cardView = view.findViewById(R.id.card_view_do_more);
        linkView = view.findViewById(R.id.link_view);
    }


    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        super.bindData(widgetData, widgetPageInfo, eventListener);

        ValueWrapper<BaseModel> widgetModelValueWrapper = findFirstWidgetData(widgetData);
        if (widgetModelValueWrapper == null) {
            return;
        }
        BaseModel baseModel = widgetModelValueWrapper.value;
        if (!(baseModel instanceof PaymentCardData)) {
            return;
        }

        PaymentCardData paymentCardData = (PaymentCardData) baseModel;

        // A null label leaves labelView untouched, and an empty non-null label hides it.
        if ( paymentCardData.label != null) {
            setTextOrHide(labelView, paymentCardData.label, null);
        }


        // Apply layout details and background
        LayoutDetails layoutDetails = widgetData.getLayout_details();
        if (layoutDetails != null) {
            // The inherited layout helper runs first, and the background colour is then set on
            // rootView only when it exists and the colour is non-empty.
            applyLayoutDetailsToWidget(layoutDetails);

            if (rootView != null && !TextUtils.isEmpty(layoutDetails.backgroundColor)) {
                int backgroundColor = ColorUtils.parseColor(layoutDetails.backgroundColor);
                rootView.setBackgroundColor(backgroundColor);
            }
        }

        // Bind title
        setTextOrHide(titleView, paymentCardData.title, paymentCardData.titleColor);
        // The button is styled before the action is attached. The listener below is set whenever
        // an action exists, whether or not the button is visible.
        applyButtonStyle(actionButton, paymentCardData.buttonText, paymentCardData.buttonColor);

        // Bind detail
        setTextOrHide(detailView, paymentCardData.detail, null);

        // Bind subtitle
        setTextOrHide(subtitleView, paymentCardData.subtitle, null);

        // Bind button action
        if (actionButton != null && widgetModelValueWrapper.action != null) {
            // The action travels as the tag, so the shared click handler can read it from the
            // clicked view.
            actionButton.setTag(widgetModelValueWrapper.action);
            actionButton.setOnClickListener(this);
        }


        // Extract link from the card data
        ValueWrapper cardLink = paymentCardData.link;

        // Show the link card only when link text is available
        if (cardView != null) {
            // The card shows only when a link wrapper exists and its value has non-empty text. A
            // wrapper with empty text first sets VISIBLE, then GONE in the else branch.
            if (cardLink == null) {
                // Hide cardLink when no data
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);

                // The link value must be a Text, otherwise this cast throws.
                Text link = (Text) cardLink.value;
                RenderableAction cardLinkAction = cardLink.action;

                if (linkView != null && link != null && !TextUtils.isEmpty(link.text)) {
                    linkView.setText(link.text);
                    linkView.setTag(cardLinkAction);
                    linkView.setOnClickListener(this);
                } else {
                    cardView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.csa_widget_info_card, parent, false);
        // rootView is set before bindViews so the inherited helpers that use rootView can find it
        // during binding.
        rootView = view;
        bindViews(view);
        return view;
    }



    @Override
    public boolean validateData(BaseEntity recordMarker, ValueWrapper<WidgetHeader> headerList, ProductPageData attributes) {
        // Returns false for a null or empty list, a null first wrapper or a value that is not
        // PaymentCardData. Otherwise it returns true if any one content field is present: a card
        // with only a badge, or only a label "New", is valid.
        List<ValueWrapper<BaseModel>> widgetData = getWidgetDataList(recordMarker);
        if (widgetData == null || widgetData.isEmpty()) {
            return false;
        }
        ValueWrapper<BaseModel> baseModelValueWrapper = widgetData.get(0);
        if (baseModelValueWrapper == null) {
            return false;
        }

        BaseModel baseModel = baseModelValueWrapper.value;
        if (!(baseModel instanceof PaymentCardData)) {
            return false;
        }

        PaymentCardData paymentCardData = (PaymentCardData) baseModel;
        // Check if any content field has data
        return !TextUtils.isEmpty(paymentCardData.title)
                || paymentCardData.image != null
                || !TextUtils.isEmpty(paymentCardData.subtitle)
                || !TextUtils.isEmpty(paymentCardData.buttonText)
                || !TextUtils.isEmpty(paymentCardData.label)
                || !TextUtils.isEmpty(paymentCardData.detail)
                || paymentCardData.badge != null;
    }

}
