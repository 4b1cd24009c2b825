package com.flipkart.shopsy.wike.events.actions;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Posted when the user asks to be told once a product is back in stock.
 */
public class NotifyMeEvent {
    public final RenderableAction action;

    public NotifyMeEvent(RenderableAction action) {
        this.action = action;
    }
}
