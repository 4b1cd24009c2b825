/*
 * Provides the shared flow for a loading action: execute calls the initiatingNetworkCall hook,
 * shows the progress bar, builds the request with getActionRequest and posts it to
 * fetchActionPageData. Subclasses supply handleError, handleSuccess and handleUpdate. After
 * handleUpdate, the base class also hands successful page sections to MultiWidgetPageProcessor.
 * Failures, including a null request, go through handleError and are logged as custom crash-log
 * events with the action type and parameters.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import com.flipkart.shopsy.R;
import app.cart.model.ApiEnvelope;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.MultiWidgetPageProcessor;
import com.flipkart.shopsy.utils.ErrorInfoBundles;
import com.flipkart.shopsy.utils.StringUtils;
import app.crash.CrashLogger;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import app.dto.ItemWrapper;
import actionmodel.ActionResponse;
import app.action.ActionWidget;
import app.cart.model.NavigationData;

import java.util.Map;

public abstract class LoadingAction implements LoadingActionHandler {
  @Override
  public void execute(final Context context, final String actionName, final Map<String, Object> extraParams, final MultiWidgetParentListener multiWidgetParentListener) {
    runAction(context, actionName, extraParams, multiWidgetParentListener);
  }

  protected abstract void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams);

  protected abstract void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context);

  protected abstract void handleUpdate(Context context, ActionResponse data, String actionName, Map<String, Object> extraParams);

  /**
   * No-op hook that runs before the progress bar is shown and before the request is built.
   */
  protected void initiatingNetworkCall(Context context, String actionName, Map<String, Object> extraParams) {

  }

  private void runAction(final Context context, final String actionName, final Map<String, Object> extraParams, final MultiWidgetParentListener multiWidgetParentListener) {
    initiatingNetworkCall(context, actionName, extraParams);
    if (multiWidgetParentListener != null) {
      multiWidgetParentListener.handleProgressBarVisibility(true);
    }
    ItemWrapper request = getActionRequest(actionName, extraParams);
    // Only an override can return null here. The error is reported and logged only when a context
    // exists, and the call is not sent either way.
    if (request == null) {
      if (context != null) {
        // Uses error code 7 with the stock message; the progress bar shown above is left for
        // handleError to hide.
        handleError(new ErrorInfo<>(7), context.getString(R.string.change_bz_loading_action_error_message), multiWidgetParentListener, context, extraParams);
        Bundle bundle = new Bundle();
        bundle.putString("actionType", actionName);
        bundle.putString("ErrorType", Integer.toString(7));
        bundle.putString("ErrorMessage", context.getString(R.string.change_bz_loading_action_error_message));
        if (extraParams != null) {
          bundle.putString("extraParams", extraParams.toString());
        }
        CrashLogger.logCustomEvents("EMPTY_ACTION_REQUEST", bundle);
      }
      return;
    }
    FlipkartApplication.getMAPIHttpService().fetchActionPageData(request).enqueue(new ResultCallback2<ActionResponse, Object>() {
      @Override
      public void performUpdate(ActionResponse actionResponse) {
        // The subclass update runs before the base class passes the response to the page
        // processor.
        handleUpdate(context, actionResponse, actionName, extraParams);
        responseSuccessUpdate(actionResponse, actionName, context);
      }

      @Override
      public void errorReceived(ErrorInfo<ApiEnvelope<Object>> errorInfo) {
        // The progress bar is hidden before handleError, so subclasses need not do it; the
        // server's message is preferred over the stock string.
        if (multiWidgetParentListener != null) {
          multiWidgetParentListener.handleProgressBarVisibility(false);
        }
        String errorMessage = !TextUtils.isEmpty(errorInfo.message) ? errorInfo.message : context.getString(R.string.change_bz_loading_action_error_message);
        handleError(errorInfo, errorMessage, multiWidgetParentListener, context, extraParams);
        Bundle bundleDetail = new Bundle();
        bundleDetail.putString("actionType", actionName);
        if (extraParams != null) {
          bundleDetail.putString("extraParams", extraParams.toString());
        }
        bundleDetail.putString("errorInfo", ErrorInfoBundles.getErrorInfo(errorInfo).toString());
        bundleDetail.putString("errorMessage", errorMessage);
        CrashLogger.logCustomEvents("ACTION_API_FAILURE", bundleDetail);
      }

      @Override
      public void onSuccess(ActionResponse actionResponse) {
        handleSuccess(actionResponse, multiWidgetParentListener, context);
      }
    });
  }

  /**
   * Returns an empty wrapper, which subclasses take and fill with their item.
   */
  protected ItemWrapper getActionRequest(String actionName, Map<String, Object> extraParams) {
    return new ItemWrapper();
  }

  protected void responseSuccessUpdate(ActionResponse actionResponse, String actionName, Context context) {
    // Failed actions never reach the page processor.
    if (!actionResponse.actionSuccess) {
      return;
    }
    String screenName = actionName;
    String fromScreenName = null;
    // source is 0 when the response carries a navigation action, 1 otherwise
    int source = 1;
    // Example: for action CHANGE_BZ, if the response carries an ActionWidget whose action extras
    // hold screenName "X", the page is stored under "X" with fromScreenName taken from the action
    // and source 0. Without such an action, it is stored under "CHANGE_BZ" with no fromScreenName
    // and source 1.
    if (actionResponse.actionResponseContext instanceof ActionWidget) {
      NavigationData action = ((ActionWidget) actionResponse.actionResponseContext).action;
      if (action != null) {
        String negScreenName = StringUtils.fetchString(action.extras, "screenName");
        if (!TextUtils.isEmpty(negScreenName)) {
          screenName = negScreenName;
        }
        fromScreenName = action.screenName;
        source = 0;
      }
    }
    addResponseToProcessor(actionResponse, screenName, fromScreenName, source, context);
  }

  protected void addResponseToProcessor(ActionResponse response, String screenName, String fromScreenName, int source, Context context) {
    // Does nothing unless the page has at least one section and a context is available for its
    // content resolver.
    if (response.pageResponse != null && response.pageResponse.sections != null && !response.pageResponse.sections.isEmpty()) {
      if (context != null) {
        ContentResolver contentResolver = context.getContentResolver();
        MultiWidgetPageProcessor multiWidgetPageProcessor = new MultiWidgetPageProcessor();
        multiWidgetPageProcessor.processNetworkResponse(context, contentResolver, response.pageResponse, null, screenName, fromScreenName, null, source);
      }
    }
  }
}
