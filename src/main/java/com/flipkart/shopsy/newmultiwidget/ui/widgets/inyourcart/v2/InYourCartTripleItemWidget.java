/*
 * Renders an in-cart widget showing three cart items, a title row and either offer or info
 * callouts. createView inflates the layout and creates one holder per item slot plus the title
 * holder. bindData fills them from the first component, which must be a PairWidgetData: its
 * primary section supplies the cards and callout data, and its secondary supplies the title state.
 * validateData applies the same three-card rule before binding. When bindData finds the data
 * unusable, it hides the root and removes the widget.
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

import java.util.List;

public class InYourCartTripleItemWidget extends InYourCartBaseWidget {
    private InYourCartItemViewHolder firstItemView;
    private InYourCartItemViewHolder secondItemView;
    private InYourCartItemViewHolder thirdItemView;
    private CartItemViewHolder titleView;
    private ViewGroup infoCalloutContainer;
    private ViewGroup offerCalloutContainer;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);

        List<ValueWrapper<BaseComponent>> componentData = getWidgetDataList(widgetDetails);
        // Only the first component matters. A null or empty list yields null here and ends in the
        // removal branch.
        ValueWrapper<BaseComponent> pairComponent = (componentData != null && !componentData.isEmpty()) ? componentData.get(0) : null;
        if (pairComponent != null && pairComponent.value instanceof PairWidgetData) {
            PairWidgetData pairData = (PairWidgetData) pairComponent.value;
            SectionWidgetData sectionData = pairData.primary.value;
            // Needs at least three cards. With five cards, cards 0 to 2 fill the three slots and
            // the other two are ignored. With two cards, nothing is bound and the widget is hidden
            // and removed.
            if (sectionData != null && sectionData.cards.size() >= 3) {
                ValueWrapper<WidgetStateData> widgetStateData = pairData.secondary;
                ValueWrapper<ImageWidgetData> firstItem = sectionData.cards.get(0);
                firstItemView.bindItem(widgetHost, firstItem);
                // Each impression carries the card's index as its position: 0, 1 and 2 for the
                // three slots.
                firstItemView.sendContentImpressionEvent(this, firstItem, 0);
                ValueWrapper<ImageWidgetData> secondItem = sectionData.cards.get(1);
                secondItemView.bindItem(widgetHost, secondItem);
                secondItemView.sendContentImpressionEvent(this, secondItem, 1);

                ValueWrapper<ImageWidgetData> thirdItem = sectionData.cards.get(2);
                thirdItemView.bindItem(widgetHost, thirdItem);
                thirdItemView.sendContentImpressionEvent(this, thirdItem, 2);
                View root = getView();
                if (root != null) {
                    Context context = root.getContext();
                    if (context != null) {
                        // Buttons win over chips. A non-empty buttons list binds offer callouts,
                        // and only a null or empty one falls back to info callouts from the chips.
                        // Both are skipped when the root view or its context is missing.
                        if (sectionData.buttons != null && sectionData.buttons.size() > 0) {
                            if (offerCalloutContainer != null) {
                                InYourCartBinder.bindOfferCallouts(context, offerCalloutContainer, sectionData.buttons, this, getWidgetImpressionId());
                            }
                        } else if (infoCalloutContainer != null) {
                            InYourCartBinder.bindInfoCallouts(context, infoCalloutContainer, sectionData.chips);
                        }
                    }
                }

                // The title is bound last, from the pair's secondary state rather than from the
                // cards.
                titleView.bindData(widgetStateData, widgetPageInfo);
            } else {
                // Too few cards: the view is collapsed so it takes no space, and the widget is
                // removed by id and screen id.
                rootView.setVisibility(View.GONE);
                removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            }
        } else {
            // A missing or non-pair first component gets the same hide-and-remove handling.
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // Every holder and container field is assigned here, so this must run before bindData or
        // onViewRecycled. The view is inflated unattached and returned for the caller to add.
        LinearLayout container = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_triple_item_offer_bubble, parent, false);
        View firstItemViewRoot = container.findViewById(R.id.first_item_root);
        View secondItemViewRoot = container.findViewById(R.id.second_item_root);
        View thirdItemViewRoot = container.findViewById(R.id.third_item_root);
        View titleRoot = container.findViewById(R.id.cart_tittle_layout);
        setUpTitle(container);
        rootView = container;
        firstItemView = new InYourCartItemViewHolder(firstItemViewRoot);
        secondItemView = new InYourCartItemViewHolder(secondItemViewRoot);
        thirdItemView = new InYourCartItemViewHolder(thirdItemViewRoot);
        infoCalloutContainer = container.findViewById(R.id.infoCalloutContainer);
        offerCalloutContainer = container.findViewById(R.id.yfo_layout);
        titleView = new CartItemViewHolder(titleRoot);
        // This widget is the single click listener for all three items, the title and the offer
        // callout container.
        firstItemView.setOnClickListener(this);
        secondItemView.setOnClickListener(this);
        thirdItemView.setOnClickListener(this);
        titleView.setClickListener(this);
        offerCalloutContainer.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Each of the three item holders is recycled after the base class.
        firstItemView.onRecycled(getContext());
        secondItemView.onRecycled(getContext());
        thirdItemView.onRecycled(getContext());
    }

    @Override
    public boolean validateData(BaseEntity data, ValueWrapper<WidgetHeader> headerValueWrapper, ProductPageData productPageData) {
        // Returns true only when the first component is a PairWidgetData whose primary section
        // holds three or more cards, matching the check in bindData.
        List<ValueWrapper<BaseComponent>> componentData = getWidgetDataList(data);
        ValueWrapper<BaseComponent> pairComponent = (componentData != null && !componentData.isEmpty()) ? componentData.get(0) : null;
        boolean validateData = false;
        if (pairComponent != null && pairComponent.value instanceof PairWidgetData) {
            PairWidgetData pairData = (PairWidgetData) pairComponent.value;
            SectionWidgetData sectionData = pairData.primary.value;
            if (sectionData != null && sectionData.cards.size() >= 3) {
                validateData = true;
            }
        }
        return validateData;
    }

}
