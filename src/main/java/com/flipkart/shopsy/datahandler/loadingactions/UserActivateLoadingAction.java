/*
 * Runs the user activation action, sending an ExperienceAction that names the action and the
 * previous page type. On success the activity refreshes the user state and sends coin tracking.
 * The reply then either navigates through its attached action, shows a returned success page, or
 * just closes the dialog.
 */
package com.flipkart.shopsy.datahandler.loadingactions;

import com.flipkart.shopsy.R;
import app.cart.model.ApiEnvelope;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetParentListener;
import com.flipkart.shopsy.newmultiwidget.WidgetPageContext2;
import com.flipkart.shopsy.utils.StringUtils;
import app.analytics2.OmnitureTracker;
import app.action.ActionWidget;
import app.cart.model.NavigationData;
import app.dto.ItemWrapper;
import error.ErrorInfo;
import lockin.ExperienceAction;
import actionmodel.ActionResponse;

import java.util.Map;

public class UserActivateLoadingAction extends LoadingAction {
  @Override
  protected ItemWrapper getActionRequest(String actionName, Map<String, Object> extraParams) {
    ItemWrapper actionRequest = super.getActionRequest(actionName, extraParams);
    ExperienceAction experienceAction = new ExperienceAction();
    experienceAction.type = actionName;
    if (extraParams != null && !extraParams.isEmpty()) {
      // The pageType value must be non-null, since toString is called on it.
      if (extraParams.containsKey("pageType")) {
        experienceAction.previousPageType = extraParams.get("pageType").toString();
      }
    }
    actionRequest.item = experienceAction;
    return actionRequest;
  }

  @Override
  protected void handleError(ErrorInfo<ApiEnvelope<Object>> errorInfo, String errorMessage, MultiWidgetParentListener multiWidgetParentListener, Context context, Map<String, Object> extraParams) {
    if (multiWidgetParentListener != null) {
      multiWidgetParentListener.showError(errorMessage, errorInfo.errorCode, false);
    }
  }

  @Override
  protected void handleSuccess(ActionResponse response, MultiWidgetParentListener multiWidgetParentListener, Context context) {
    if (multiWidgetParentListener == null) {
      return;
    }
    // A reply that arrives but reports failure is shown as an error with code 200, using the
    // server's message when present.
    if (!response.actionSuccess) {
      String errorMessage = !TextUtils.isEmpty(response.errorMessage) ? response.errorMessage : StringUtils.getString(FlipkartApplication.getAppContext(), R.string.change_bz_loading_action_error_message);
      multiWidgetParentListener.handleProgressBarVisibility(false);
      multiWidgetParentListener.showError(errorMessage, 200, false);
      return;
    }
    // A navigation action takes priority over page sections; it is dispatched with a HomePage
    // context, and the progress bar is not hidden here.
    if (response.actionResponseContext instanceof ActionWidget) {
      NavigationData action = ((ActionWidget) response.actionResponseContext).action;
      if (action != null) {
        WidgetPageContext2 widgetPageContext = new WidgetPageContext2(PageTypeUtils.HomePage, null, null, null);
        multiWidgetParentListener.dispatch(action, widgetPageContext);
        return;
      }
    }
    // With sections, the success fragment is attached with true; with neither an action nor
    // sections, the dialog is just dismissed.
    if (response.pageResponse != null && response.pageResponse.sections != null && !response.pageResponse.sections.isEmpty()) {
      multiWidgetParentListener.handleProgressBarVisibility(false);
      multiWidgetParentListener.attachSuccessMultiWidgetFragment(true);
      return;
    }
    multiWidgetParentListener.dismissDialog();
  }

  @Override
  protected void handleUpdate(Context context, ActionResponse response, String actionName, Map<String, Object> extraParams) {
    // On success the context must be a HomeFragmentHolderActivity, since it is cast without a
    // check.
    if (response.actionSuccess && context != null) {
      ((HomeFragmentHolderActivity) context).getUserState(true);
      // Coin tracking needs the reply's tracking context; without it only the user state is
      // refreshed.
      if (response.trackingContext != null) {
        OmnitureTracker.sendActivationSuccessCoinInfo(response.trackingContext.attributes);
      }
    }
  }
}
