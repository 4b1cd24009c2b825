package app.webview;

import android.app.Activity;
import android.net.Uri;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customwidget.ActionRouter;
import com.flipkart.shopsy.urlmanagement.AppAction;

/**
 * Reads and performs "app://" urls of web pages: the host names the AppAction and the query
 * holds its parameters, e.g. "app://showCart" or "app://webView?url=...".
 */
public class AppActionHandler {

    /**
     * Null for a url whose host is no AppAction.
     */
    public ActionParams readAppActionUrl(String url) {
        Uri uri = Uri.parse(url);
        for (AppAction appAction : AppAction.values()) {
            if (appAction.name().equals(uri.getHost())) {
                ActionParams actionParams = new ActionParams();
                actionParams.setAction(appAction);
                actionParams.setParams(uri.getEncodedQuery());
                return actionParams;
            }
        }
        return null;
    }

    /**
     * Performs the action through the action router as a web view action with the query
     * parameters as its params.
     */
    public void handleUrl(ActionParams actionParams, Activity activity) {
        if (actionParams == null || actionParams.getAction() == null) {
            return;
        }
        RenderableAction action = new RenderableAction(actionParams.getAction().name(), null);
        action.type = "NAVIGATION";
        if (actionParams.getParams() != null) {
            Uri query = Uri.parse("app://action?" + actionParams.getParams());
            for (String name : query.getQueryParameterNames()) {
                action.params.put(name, query.getQueryParameter(name));
            }
        }
        ActionRouter.performAction(action, activity, PageTypeUtils.WebView, null);
    }
}
