/*
 * Dismisses a popup by posting a PopupDismissEvent on the event bus passed in; the action and page
 * context are not read, and the action is always reported as consumed.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import event.PopupDismissEvent;

import org.greenrobot.eventbus.EventBus;

public class PopupDismissActionHandler implements ActionHandler {
  @Override public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext,
      EventBus eventBus) throws FactoryException {
    eventBus.post(new PopupDismissEvent());
    return true;
  }
}
