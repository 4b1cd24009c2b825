/*
 * Adds a remove-from-wishlist icon and wishlist-specific click tracking to a product card widget.
 * createView lets the parent inflate the layout and then finds the delete icon. bindData stores
 * the widget's position, shows the icon and attaches a delete listener before handing the rest of
 * binding to the parent. Tapping the icon does up to three things: it ingests a delete event when
 * the host is a ProductPageFragment, performs a wishlist-delete action keyed by the price
 * renderable's id, and reports the removal to OmnitureTracker. Tapping the card records a wishlist
 * product click using the stored position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.ProductFindingMethod;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.wishlist.DeleteFromWishListEvent;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.fragments.ProductPageFragment;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.urlmanagement.AppAction;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.analytics2.OmnitureTracker;
import app.database.WidgetDetails;

public class PmuV2WishlistWidget extends ProductCardWidget {
    /**
     * Null when the inflated layout has no delete_icon view, so every use checks it first.
     */
    private ImageView deleteIcon;

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_wishlist_widget;
    }

    /**
     * Refreshed on each bind; -1 when the widget model carries no position, and onClick skips
     * click tracking in that case.
     */
    private int widgetPosition;

    @Override
    public void bindData(final WidgetDetails widgetModel, WidgetPageInfo widgetPageInfo, final WidgetHost multiWidgetHost) {
        widgetPosition = widgetModel.getWidget_position() != null ? widgetModel.getWidget_position().intValue() : -1;
        if (deleteIcon != null) {
            deleteIcon.setImageResource(R.drawable.wishlist_remove_icon);
            deleteIcon.setVisibility(View.VISIBLE);
        }

        // The listener calls getPriceRenderable() when it is tapped rather than at bind time, so
        // it acts on whatever renderable the widget returns at that moment.
        View.OnClickListener deleteClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a ProductPageFragment host provides a ContextManager here; other hosts skip
                // the governance event but still perform the delete action and send tracking.
                if (multiWidgetHost instanceof ProductPageFragment) {
                    ContextManager contextManager = ((ProductPageFragment) multiWidgetHost).getContextManager();
                    if (contextManager != null && getPriceRenderable() != null) {
                        contextManager.ingestEvent(new DeleteFromWishListEvent(getPriceRenderable().getId(), new ImpressionInfo(getProductImpressionId(), null, null)));
                    }
                }

                RenderableAction destinationAction = new RenderableAction();
                destinationAction.type = AppAction.wishlistDeleteOption.toString();
                destinationAction.loginType = "LOGIN_NOT_REQUIRED";
                destinationAction.params.put("optionId", String.valueOf(getPriceRenderable() != null ? getPriceRenderable().getId() : null));
                performAction(destinationAction, PageTypeUtils.HomePage, null);

                // The category falls back to an empty string when the renderable or its
                // categoryInfo is missing, and the tracked id does the same when the renderable is
                // missing.
                String category = getPriceRenderable() != null && getPriceRenderable().categoryInfo != null ? getPriceRenderable().categoryInfo.category : "";
                OmnitureTracker.sendDeleteFromWishList(getPriceRenderable() != null ? getPriceRenderable().getId() : "", category);
            }
        };

        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(deleteClick);
        }
        super.bindData(widgetModel, widgetPageInfo, multiWidgetHost);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        deleteIcon = (ImageView) view.findViewById(R.id.delete_icon);
        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Position 0 is tracked; only the -1 value skips tracking.
        if (widgetPosition > -1) {
            OmnitureTracker.setProductFindingMethod(ProductFindingMethod.Wishlist.name(), ProductFindingMethod.Wishlist.name());
            OmnitureTracker.sendProductClickedOnBrowsePage(widgetPosition);
        }
    }
}
