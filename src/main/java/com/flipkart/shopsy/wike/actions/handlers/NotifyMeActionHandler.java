/*
 * Forwards every notify-me action unchanged as a NotifyMeEvent on the supplied bus and reports
 * success without any checks, so eventBus must be non-null.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.events.actions.NotifyMeEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class NotifyMeActionHandler implements ActionHandler {

    @Override
    public boolean execute(final Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context,
                           final EventBus eventBus) throws ActionException {

        eventBus.post(new NotifyMeEvent(action));
        return true;
    }
}
