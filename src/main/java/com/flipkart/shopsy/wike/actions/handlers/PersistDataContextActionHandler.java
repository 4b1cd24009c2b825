/*
 * Posts a PersistDataContextEvent carrying a Bundle and a fragment tag, taken from the action's
 * context_object and tag params.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.wike.events.PersistDataContextEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class PersistDataContextActionHandler implements ActionHandler {
    @Override
    public boolean execute(final Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context, final EventBus eventBus) throws ActionException {
        // A null action or null params yields a null bundle, and the cast throws if context_object
        // is not a Bundle.
        Bundle bundle = (action != null && action.getParams() != null) ? (Bundle) action.getParams().get("context_object") : null;
        PersistDataContextEvent event = new PersistDataContextEvent(bundle);
        event.setFragmentTag(action != null && action.getParams() != null ? (String) action.getParams().get("tag") : null);
        // The event goes to the default bus from EventBusFactory, not the eventBus argument, so
        // subscribers must be registered there.
        EventBusFactory.getDefault().post(event);
        return true;
    }
}
