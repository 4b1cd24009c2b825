/*
 * Renders a promotional payment card from the first item of a widget's data: a label, title,
 * subtitle, price, an action button and an optional link inside a card. createView inflates the
 * layout and caches the child views through bindViews. bindData fills them only when the first
 * item is a PaymentCard. validateData applies the same first-item and type checks and accepts the
 * card when at least one of its fields has content. Click targets carry their navigation data as
 * the view tag and report clicks to this widget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.ui.BaseComponent;
import app.ui.PaymentCard;
import app.ui.TitleText;
import app.model4.WidgetHeader;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.database.WidgetDetails;
import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.model8.BaseEntity;
import app.log.Logger2;
import layout.LayoutDetails;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import java.util.List;

public class PromoCardWidget extends BaseWidget {
    private CardView cardView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView linkView;
    private Button actionButton;
    private TextView priceView;
    private TextView labelView;

    /**
     * Returns null for a null or empty list; a null first element is returned as is and left to
     * the caller to check.
     */
    private ValueWrapper<BaseComponent> getFirstWidgetData(WidgetDetails data) {
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(data);
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return null;
        }
        return widgetDataList.get(0);
    }

    /**
     * Empty text hides the button. A colour is applied by tinting a mutated copy of
     * bg_promo_button, so the shared drawable state loaded from resources is not recoloured for
     * its other users. A colour string that Color.parseColor rejects is logged, and the button
     * keeps its current background.
     */
    private void setButtonText(Button button, String buttonText, String colorCode) {
        if (button == null) return;
        if (TextUtils.isEmpty(buttonText)) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(colorCode)) {
                try {
                    int color = Color.parseColor(colorCode);
                    GradientDrawable drawble = (GradientDrawable) DrawableUtils.getDrawable(getContext(), R.drawable.bg_promo_button);
                    drawble.mutate();
                    drawble.setColor(color);
                    button.setBackground(drawble);
                } catch (IllegalArgumentException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Follows the same show-or-hide rule as the button, for any text passed in; a null or
     * unparseable colour leaves the current text colour.
     */
    private void setTextViewContent(TextView tv, String url, String colorCode) {
        if (tv == null) return;
        if (TextUtils.isEmpty(url)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(url);
            tv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(colorCode)) {
                try {
                    int color = Color.parseColor(colorCode);
                    tv.setTextColor(color);
                } catch (IllegalArgumentException e) {
                    Logger2.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Any of these can be null if the layout lacks the id, which is why every setter checks its
     * view first.
     */
    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.promoTitle);
        subtitleView = rootView.findViewById(R.id.promoSubtitle);
        priceView = rootView.findViewById(R.id.promoPrice);
        labelView = rootView.findViewById(R.id.label);
        actionButton = rootView.findViewById(R.id.promoActionButton);
        cardView = rootView.findViewById(R.id.cardView);
        linkView = rootView.findViewById(R.id.promoLinkText);
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo eventData, WidgetHost cb) {
        super.bindData(data, eventData, cb);

        ValueWrapper<BaseComponent> result = getFirstWidgetData(data);
        if (result == null) return;
        BaseComponent baseComponent = result.value;
        if (!(baseComponent instanceof PaymentCard)) return;
        PaymentCard pCard = (PaymentCard) baseComponent;
        // A null label skips the call, so labelView keeps its previous state; an empty label still
        // reaches the setter and hides it.
        if (pCard.label != null) {
            setTextViewContent(labelView, pCard.label, null);
        }
        LayoutDetails layoutDetail = data.getLayout_details();
        if (layoutDetail != null) {
            applyLayoutDetailsToWidget(layoutDetail);
            // backgroundColor is read as a colour and painted on the whole root as its background.
            if (rootView != null && !TextUtils.isEmpty(layoutDetail.backgroundColor)) {
                int color = ColorUtils.parseColor(layoutDetail.backgroundColor);
                rootView.setBackgroundColor(color);
            }
        }
        // Only the title takes a colour from the card; price and subtitle keep their layout
        // colours.
        setTextViewContent(titleView, pCard.title, pCard.titleTextColor);

        setButtonText(actionButton, pCard.paymentButtonTitle, pCard.paymentButtonColor);

        setTextViewContent(priceView, pCard.paymentAmount, null);
        setTextViewContent(subtitleView, pCard.paymentTitle, null);

        // The navigation data rides on the button as its tag, and clicks go to this widget.
        if (actionButton != null && result.navigationData != null) {
            actionButton.setTag(result.navigationData);
            actionButton.setOnClickListener(this);
        }
        ValueWrapper<TitleText> tText = pCard.actionText;
        // Without a card view, the whole link section is skipped.
        if (cardView == null) return;
        if (tText == null) {
            cardView.setVisibility(View.GONE);
            return;
        }
        cardView.setVisibility(View.VISIBLE);
        TitleText tt = tText.value;
        NavigationData nav = tText.navigationData;
        // The card is made visible first and then hidden again unless a link view exists and the
        // text is non-empty, so it shows only when there is a link to display.
        if (linkView == null || tt == null || TextUtils.isEmpty(tt.text)) {
            cardView.setVisibility(View.GONE);
        } else {
            linkView.setText(tt.text);
            linkView.setTag(nav);
            linkView.setOnClickListener(this);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_promo, parent, false);
        this.rootView = rootView;
        bindViews(rootView);
        return rootView;
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> header, ProductPageData viewAdditionalData) {
        List<ValueWrapper<BaseComponent>> items = getWidgetDataList(data);
        if (items == null || items.isEmpty()) {
            return false;
        }
        // A null first item or a non-PaymentCard rejects the widget, matching the early returns in
        // bindData.
        ValueWrapper<BaseComponent> result = items.get(0);
        if (result == null) {
            return false;
        }
        BaseComponent baseComponent = result.value;
        if (!(baseComponent instanceof PaymentCard)) return false;
        // A card with only paymentAmount set, say 99, passes. So does one whose only content is a
        // non-null actionText, even though bindData then hides the card when that text is empty.
        PaymentCard pCard = (PaymentCard) baseComponent;

        // Check if the PaymentCard has any meaningful data
        return !(TextUtils.isEmpty(pCard.title) &&
                result.navigationData == null &&
                TextUtils.isEmpty(pCard.paymentTitle) &&
                TextUtils.isEmpty(pCard.paymentButtonTitle) &&
                TextUtils.isEmpty(pCard.label) &&
                TextUtils.isEmpty(pCard.paymentAmount) &&
                pCard.actionText == null);
    }
}
