/*
 * Maps an action-type string to the UriActionFactory that turns a URL and a route into a
 * NavigationData, and hands buildAction calls to it. The map is filled once in the constructor and
 * only read afterwards, so each call for a given type reaches the same factory instance.
 */
package app.navigation.actions;

import android.net.Uri;

import app.cart.model.NavigationData;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

import java.util.HashMap;
import java.util.Map;

public class ActionFactoryRegistry {

    private Map<String, UriActionFactory> factories = new HashMap<>();

    public ActionFactoryRegistry() {
        factories.put("CLP", new ClpActionFactory());
        factories.put("MULTI_WIDGET", new MultiWidgetActionFactory());
        // The two React multi-widget keys each get their own ActionTypeResolver instance, and
        // ABOUT_APP reuses the plain multi-widget factory type.
        factories.put("REACT_MULTI_WIDGET", new ActionTypeResolver());
        factories.put("BROWSE_REACT_MULTI_WIDGET", new ActionTypeResolver());
        factories.put("WEB_VIEW", new WebViewScreenResolver());
        factories.put("FK_CROSS_PLATFORM", new MultiWidgetPageResolver());
        factories.put("ABOUT_APP", new MultiWidgetActionFactory());
    }

    public NavigationData buildAction(String url, ActivatedRoute route, String actionType) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // A null or unregistered actionType misses the HashMap and falls through to the null
            // return.
            UriActionFactory factory = factories.get(actionType);
            if (factory != null) {
                return factory.createAction(uri, route);
            }
        }
        return null;
    }

}
