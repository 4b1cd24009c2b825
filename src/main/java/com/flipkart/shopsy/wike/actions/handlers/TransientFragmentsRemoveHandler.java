/*
 * Wraps the action in a TransientFragmentsRemoveEvent and posts it on the bus from
 * EventBusFactory.getDefault, ignoring the passed-in bus, serializer and page context. It always
 * reports success.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.wike.events.TransientFragmentsRemoveEvent;
import com.flipkart.shopsy.wike.exceptions.ActionHandlerException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class TransientFragmentsRemoveHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus) throws ActionHandlerException {

        TransientFragmentsRemoveEvent transientFragmentsRemoveEvent = new TransientFragmentsRemoveEvent(action);
        // Subscribers must listen on the default bus, not the page bus passed in.
        EventBusFactory.getDefault().post(transientFragmentsRemoveEvent);

        return true;
    }
}
