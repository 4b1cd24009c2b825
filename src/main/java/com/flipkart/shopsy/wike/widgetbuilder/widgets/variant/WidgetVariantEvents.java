package com.flipkart.shopsy.wike.widgetbuilder.widgets.variant;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

/**
 * Events the variant widgets receive from the multiple-products add-to-cart action.
 */
public class WidgetVariantEvents {

    /** Posted with the action type when the swatch selection is not complete yet. */
    public static class ActionTypeEvent {
        public final String actionType;

        public ActionTypeEvent(String actionType) {
            this.actionType = actionType;
        }
    }

    /** Posted to add the selected variants to the cart. */
    public static class AttachVariantsEvent {
        public final RenderableAction action;
        public final WidgetPageContext widgetPageContext;

        public AttachVariantsEvent(RenderableAction action, WidgetPageContext widgetPageContext) {
            this.action = action;
            this.widgetPageContext = widgetPageContext;
        }
    }
}
