/*
 * Accepts the action without doing anything, so such actions succeed with no side effect.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.exceptions.ActionHandlerException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class WaitListFullActionHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus) throws ActionHandlerException {
        // Returning true marks the action as handled.
        return true;
    }
}
