package com.flipkart.shopsy.wike.widgetbuilder.widgets.variant;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

/**
 * Events the variant widgets receive from the multiple-products buy-now action.
 */
public class BuyNowVariantEvents {

    /** Posted to buy the selected variants at once. */
    public static class BuyNowAttachVariantsEvent {
        public final RenderableAction action;
        public final WidgetPageContext widgetPageContext;

        public BuyNowAttachVariantsEvent(RenderableAction action, WidgetPageContext widgetPageContext) {
            this.action = action;
            this.widgetPageContext = widgetPageContext;
        }
    }
}
