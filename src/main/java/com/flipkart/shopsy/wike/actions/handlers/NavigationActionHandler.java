package com.flipkart.shopsy.wike.actions.handlers;

import app.navigation.ScreenEvent;
import app.factory.errors.EventFactoryException;
import app.factory.errors.FactoryException;
import app.ads.tracking.AdTrackingUtils;
import app.eventfactory.EventFactoryRegistry;
import app.log.Logger2;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.EventBusInitializer;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.Screen;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Handler to open a screen.
 * The target screen is read from the "screenName" entry of the action's params; the event created for it
 * is posted either on the default event bus or on the given one.
 *
 */
public class NavigationActionHandler implements ActionHandler {

  /**
   * Returns the Screen named by the "screenName" param, or null if the action has no params.
   */
  public static Screen getToScreen(RenderableAction action) {
    Map<String, Object> map = action.getParams();
    return map != null ? Screen.isInScreen((String) map.get("screenName")) : null;
  }

  /**
   * Returns true only when the factory produced a non-null event and it was posted. A factory
   * failure is logged and rethrown wrapped in FactoryException.
   */
  @Override public boolean execute(Serializer serializer, RenderableAction action,
      WidgetPageContext widgetPageContext, EventBus eventBus)
      throws FactoryException {
    boolean success = false;
    Screen toScreen = getToScreen(action);
    if (toScreen != null) {
      String widgetTag = (String) action.getExtraParams().get("widget_tag");
      // Tracking needs a page type, so it is skipped when the context or its page type is null.
      if (widgetPageContext != null && widgetPageContext.getPageType() != null) {
        ActionRouter.handleTracking(action, widgetPageContext.getPageType());
      }
      if (action.shouldTrackInNavigation) {
        // Ad interaction events are sent only when the action asks for tracking on navigation.
        AdTrackingUtils.sendAdsWidgetInteractionEvents(toScreen, widgetPageContext, widgetTag);
      }

      ScreenEvent event;

      try {
        event = EventFactoryRegistry.getInstance().createFactoryEvent(serializer, toScreen, action, widgetPageContext);
      } catch (EventFactoryException e) {
        Logger2.printStackTrace(e);
        throw new FactoryException(e);
      }

      if (event != null) {
        success = true;
        // The event itself decides whether it goes to the app-wide default bus or to the bus
        // passed in.
        if (event.useDefaultEventBus()) {
          EventBusInitializer.getDefault().post(event);
        } else {
          eventBus.post(event);
        }
      }
    }
    return success;
  }
}
