/*
 * Renders an in-cart widget for one cart item with a title row and either offer or info callouts.
 * createView inflates the layout and builds the holders. bindData reads the first component as a
 * PairWidgetData and fills the item and callouts from its primary section. It fills the title from
 * the pair's secondary state. When no pair component is found, the root is hidden and the widget
 * removed.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import app.cart.model.ProductPageData;

import app.model8.BaseEntity;

import app.ui.BaseComponent;
import app.model4.WidgetHeader;

import app.database.WidgetDetails;

import app.widget.model.ImageWidgetData;
import app.widget.model.PairWidgetData;
import app.widget.model.SectionWidgetData;
import app.widget.model.WidgetStateData;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.InYourCartBinder;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.List;

public class InYourCartSingleItemWidget extends InYourCartBaseWidget {
    private InYourCartItemViewHolder itemView;
    private CartItemViewHolder titleView;
    private ViewGroup infoCalloutContainer;
    private ViewGroup offerCalloutContainer;


    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);

        List<ValueWrapper<BaseComponent>> componentData = getWidgetDataList(widgetDetails);
        // Stays true, and so triggers removal, unless the first component turns out to be a
        // PairWidgetData.
        boolean defaultView = true;
        if (!StringUtils.isNullOrEmpty(componentData) && componentData.get(0).value instanceof PairWidgetData) {
            PairWidgetData pairWidget = (PairWidgetData) (componentData.get(0).value);
            if (pairWidget != null) {
                ValueWrapper<WidgetStateData> widgetStateData = pairWidget.secondary;
                SectionWidgetData sectionWidgetData = pairWidget.primary.value;
                // The item and callouts are bound only when the section has exactly one card. With
                // zero or two cards this block is skipped, yet the title below is still bound and
                // the widget kept. validateData accepts one or more cards.
                if (sectionWidgetData != null && sectionWidgetData.cards.size() == 1) {
                    ValueWrapper<ImageWidgetData> item = sectionWidgetData.cards.get(0);
                    itemView.bindItem(widgetHost, item);
                    // Impression position 0 is the card's index in the section.
                    itemView.sendContentImpressionEvent(this, item, 0);
                    View root = getView();
                    if (root != null) {
                        Context context = root.getContext();
                        if (context != null) {
                            // A non-empty buttons list selects offer callouts. Otherwise the chips
                            // are shown as info callouts. Neither is bound without a root view and
                            // context.
                            if (sectionWidgetData.buttons != null && sectionWidgetData.buttons.size() > 0) {
                                if (offerCalloutContainer != null) {
                                    InYourCartBinder.bindOfferCallouts(context, offerCalloutContainer, sectionWidgetData.buttons, this, getWidgetImpressionId());
                                }
                            } else if (infoCalloutContainer != null) {
                                InYourCartBinder.bindInfoCallouts(context, infoCalloutContainer, sectionWidgetData.chips);
                            }
                        }
                    }
                }
                // Reached for every PairWidgetData whatever its card count, and clearing
                // defaultView here is what keeps the widget on screen.
                titleView.bindData(widgetStateData, widgetPageInfo);
                defaultView = false;
            }
        }
        // Collapses the view and removes the widget by its id and screen id.
        if(defaultView) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
        }

    }

    @Override
    public View createView(ViewGroup parent) {
        // All fields are assigned here, so this must run before bindData and onViewRecycled. The
        // layout is inflated unattached, for the caller to add.
        LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_single_item_offer_bubble, parent, false);
        View bannerView = container.findViewById(R.id.imageRoot);
        View titleRoot = container.findViewById(R.id.cart_tittle_layout);
        setUpTitle(container);
        rootView = container;
        itemView = new InYourCartItemViewHolder(bannerView);
        infoCalloutContainer = container.findViewById(R.id.infoCalloutContainer);
        offerCalloutContainer = container.findViewById(R.id.yfo_layout);
        titleView = new CartItemViewHolder(titleRoot);
        // This widget handles clicks for the title, the item and the offer callout container.
        titleView.setClickListener(this);
        itemView.setOnClickListener(this);
        offerCalloutContainer.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // The item holder's recycle runs after the base class's.
        itemView.onRecycled(getContext());
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> headerValueWrapper, ProductPageData productPageData) {
        // Returns true only when the first component is a PairWidgetData whose primary section has
        // at least one card.
        List<ValueWrapper<BaseComponent>> componentData = getWidgetDataList(data);
        ValueWrapper<BaseComponent> pairComponent = (componentData != null && !componentData.isEmpty()) ? componentData.get(0) : null;
        boolean validateData = false;
        if (pairComponent != null && pairComponent.value instanceof PairWidgetData) {
            PairWidgetData pairData = (PairWidgetData) pairComponent.value;
            SectionWidgetData sectionData = pairData.primary.value;
            if (sectionData != null && sectionData.cards.size() >= 1) {
                validateData = true;
            }
        }
        return validateData;
    }
}
