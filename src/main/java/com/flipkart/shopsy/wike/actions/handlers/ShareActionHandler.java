/*
 * Turns a share action into a ShareEvent holding the productId, title and url params together with
 * the action itself. The event is posted on the default event bus, not the one passed in. The
 * method returns true only when the action has params; any missing keys become null fields.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.factory.errors.FactoryException;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import event.ShareEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareActionHandler implements ActionHandler {

  @Override public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext,
      EventBus eventBus) throws FactoryException {

    boolean consumed = false;

    Map<String, Object> map = action.getParams();
    if (map != null) {
      String productId = (String) map.get("productId");
      String title = (String) map.get("title");
      String url = (String) map.get("url");
      EventBusInitializer.getDefault().post(new ShareEvent(productId, title, url, action));
      consumed = true;
    }

    return consumed;
  }
}
