/*
 * Runs a notify-me request and reflects its progress on the widget's button through ActionRouter
 * actions. Before the call the button goes to PROGRESSING. After an update it goes to IN_ACTIVE
 * with the response attached, and on error it goes to ACTIVE. A successful ExtendedItem reply also
 * shows a snackbar. The button actions need both a screen id and a widget id as Double parameters;
 * otherwise they are skipped.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import app.cart.model.ApiEnvelope;

import android.app.Activity;
import android.content.Context;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;
import com.flipkart.shopsy.urlmanagement.AppAction;
import action.RequestActionContext;
import app.dto.ItemWrapper;
import error.ErrorInfo;
import app.model.ext.ExtendedItem;
import actionmodel.ActionResponse;

import java.util.Map;

public class NotifyMeLoadingAction extends LoadingAction {
  @Override
  protected ItemWrapper getActionRequest(String name, Map<String, Object> extraParams) {
    ItemWrapper actionRequest = super.getActionRequest(name, extraParams);
    // The request always carries a RequestActionContext typed with the action name, even when no
    // params are given.
    RequestActionContext requestActionContext = new RequestActionContext();
    requestActionContext.type = name;

    if (extraParams != null) {
      if (extraParams.containsKey("requestContext")) {
        // The value under requestContext must be a Map, since it is cast without a check.
        requestActionContext.requestContext = (Map) extraParams.get("requestContext");
      }
    }
    actionRequest.item = requestActionContext;
    return actionRequest;
  }

  @Override
  protected void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams) {
    // Only an Activity can run the router action that sets the button back to ACTIVE.
    if (context instanceof Activity) {
      Double screenId = getDoubleParam(extraParams, "key_screen_id");
      Double widgetId = getDoubleParam(extraParams, "key_widget_id");
      RenderableAction action = buildNotifyMeRequest("ACTIVE", widgetId, screenId);
      if (action != null) {
        ActionRouter.performAction(action, (Activity) context, PageTypeUtils.None, null);
      }
    }
  }

  @Override
  protected void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context) {
    if (response.actionSuccess && response.actionResponseContext instanceof ExtendedItem && context != null) {
      ExtendedItem extendedItem = (ExtendedItem) response.actionResponseContext;
      // The description becomes the snackbar message, and the title is passed under the image URL
      // key.
      RenderableAction action = buildSnackBarAction(extendedItem.description, extendedItem.title);
      ActionRouter.performAction(action, (Activity) context, PageTypeUtils.None, null);
    }
  }

  @Override
  protected void handleUpdate(Context context, ActionResponse response, String actionName, Map<String, Object> extraParams) {
    // Expects the context to be an Activity, since it is cast before any check.
    Activity activity = (Activity) context;
    Double screenId = getDoubleParam(extraParams, "key_screen_id");
    Double widgetId = getDoubleParam(extraParams, "key_widget_id");
    RenderableAction action = buildNotifyMeRequest("IN_ACTIVE", widgetId, screenId);
    if (action != null) {
      // The response is attached to the IN_ACTIVE action only when the call succeeded with an
      // ExtendedItem; the button state changes either way.
      if (response.actionSuccess && response.actionResponseContext instanceof ExtendedItem && context != null) {
        ExtendedItem extendedItem = (ExtendedItem) response.actionResponseContext;
        action.params.put("key_network_response", extendedItem);
      }
      ActionRouter.performAction(action, activity, PageTypeUtils.None, null);
    }
  }

  @Override
  protected void initiatingNetworkCall(Context context, String name, Map<String, Object> extraParams) {
    // Runs before the progress bar is shown, so the button switches to PROGRESSING first.
    Double screenId = getDoubleParam(extraParams, "key_screen_id");
    Double widgetId = getDoubleParam(extraParams, "key_widget_id");
    if (context instanceof Activity) {
      RenderableAction action = buildNotifyMeRequest("PROGRESSING", widgetId, screenId);
      if (action != null) {
        ActionRouter.performAction(action, (Activity) context, PageTypeUtils.None, null);
      }
    }
  }

  private RenderableAction buildNotifyMeRequest(String key, Double widgetId, Double screenId) {
    // Returns null when either id is missing, which makes every caller skip the button update.
    if (widgetId != null && screenId != null) {
      RenderableAction action = new RenderableAction();
      action.type = AppAction.modifyNotifyMeButtonState.toString();
      action.params.put("key_widget_id", widgetId);
      action.params.put("key_screen_id", screenId);
      action.params.put("key_button_state", key);
      return action;
    }
    return null;
  }

  private RenderableAction buildSnackBarAction(String value, String title) {
    RenderableAction action = new RenderableAction();
    action.type = AppAction.showSnackBar.toString();
    action.params.put("key_snackbar_message", value);
    action.params.put("key_image_url", title);
    return action;
  }

  private Double getDoubleParam(Map<String, Object> extraParams, String keyScreenId) {
    // Only Double values count, so an Integer 5 under the key returns null just as a missing key
    // does.
    if (extraParams != null && extraParams.containsKey(keyScreenId) && extraParams.get(keyScreenId) instanceof Double) {
      return (Double) extraParams.get(keyScreenId);
    } else {
      return null;
    }
  }
}
