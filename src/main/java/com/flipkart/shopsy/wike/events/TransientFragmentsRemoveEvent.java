package com.flipkart.shopsy.wike.events;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Posted to remove the page's transient fragments (sheets, dialogs) for the action.
 */
public class TransientFragmentsRemoveEvent {
    public final RenderableAction action;

    public TransientFragmentsRemoveEvent(RenderableAction action) {
        this.action = action;
    }
}
