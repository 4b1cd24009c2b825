/*
 * Contract for handlers that carry out a renderable action on a widget page; the handlers here
 * return whether they consumed the action and may throw FactoryException.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public interface ActionHandler {

  boolean
  execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus)
      throws FactoryException;

}
