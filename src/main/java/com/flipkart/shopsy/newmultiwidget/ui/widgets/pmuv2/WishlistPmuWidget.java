/*
 * Extends a product card for wishlist items by adding a delete icon and wishlist-specific click
 * tracking. createView finds the delete icon in the inflated layout. bindData records the widget
 * position, shows the icon and attaches a delete handler before the parent binds the card.
 * Clicking the card keeps the parent's behaviour and also sends browse-page click tracking when
 * the position is known.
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
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.urlmanagement.AppAction;

import app.analytics2.OmnitureTracker;
import app.cart.model.NavigationData;
import app.database.WidgetDetails;

public class WishlistPmuWidget extends ProductCardWidget {
    /**
     * Holds -1 when the widget details carry no position. onClick uses that value to skip
     * tracking.
     */
    private int widgetPosition;
    /**
     * Stays null until createView runs, and is also null if the layout lacks the icon's id. Every
     * use checks for null.
     */
    private ImageView deleteIcon;

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, final WidgetHost host) {
        Long position = widgetDetails.getWidget_position();
        // A missing position becomes -1, so a null Long never gets unboxed.
        widgetPosition = position != null ? position.intValue() : -1;
        if (deleteIcon != null) {
            deleteIcon.setImageResource(R.drawable.wishlist_pmu_widget_delete_icon);
            deleteIcon.setVisibility(View.VISIBLE);
        }

        // The handler reads getProductData() when the icon is tapped, not at bind time, so it acts
        // on whatever product is bound at that moment.
        View.OnClickListener deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The delete event is logged only when the host is that fragment type and has a
                // context manager and product data. The navigation action and tracking below still
                // run when it isn't logged.
                if (host instanceof FlipkartBaseFragment) {
                    ContextManager manager = ((FlipkartBaseFragment) host).getContextManager();
                    if (manager != null && getProductData() != null)
                        manager.ingestEvent(new DeleteFromWishListEvent(getProductData().getId(), new ImpressionInfo(getProductImpressionId(), null, null)));
                }
                // The delete is sent as a navigation action that carries the wishlist delete
                // option and the product id under "optionId".
                NavigationData data = new NavigationData();
                data.title = AppAction.wishlistDeleteOption.toString();
                data.header = "LOGIN_NOT_REQUIRED";
                data.extras.put("optionId", String.valueOf((getProductData() != null ? getProductData().getId() : null)));
                performAction(data, PageTypeUtils.HomePage, null);
                // The category stays empty when there is no product or no analytics data, so
                // tracking never gets a null category.
                String category = "";
                if (getProductData() != null && getProductData().analyticsData != null)
                    category = getProductData().analyticsData.category;
                OmnitureTracker.sendDeleteFromWishList(getProductData() != null ? getProductData().getId() : "", category);

            }
        };
        if (deleteIcon != null) {
            deleteIcon.setOnClickListener(deleteClickListener);
        }
        // The icon and its handler are set up before the parent binds the rest of the card.
        super.bindData(widgetDetails, widgetPageInfo, host);
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        View view = super.createView(viewGroup);
        // The lookup has to follow super.createView, because the icon is found inside the view the
        // parent inflates.
        deleteIcon = view.findViewById(R.id.iv_wishlist_item_delete);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The parent's click handling always runs first. Wishlist tracking is added only for a
        // known position.
        super.onClick(v);
        // For example, a widget bound with position 4 sends a click at 4, while one bound without
        // a position (-1) sends nothing.
        if (widgetPosition > -1) {
            ProductFindingMethod method = ProductFindingMethod.Wishlist;
            OmnitureTracker.setProductFindingMethod(method.name(), method.name());
            OmnitureTracker.sendProductClickedOnBrowsePage(widgetPosition);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.product_card_widget;
    }
}
