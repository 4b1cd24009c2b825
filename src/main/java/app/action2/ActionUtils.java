/*
 * Static helpers that convert between NavigationData and RenderableAction, build and read result
 * actions, and look up bundle or project names from a page router's page info. The two converters
 * map fields by position rather than by name: screenName goes to url, title to screenType, items
 * to constraints and extras to params. Changing one side's mapping therefore means changing the
 * other. When LogoutHandler.enabled is false, the name lookups return fixed defaults without
 * touching the router.
 */
package app.action2;

import app.cart.model.NavigationData;
import app.manager.LogoutHandler;
import app.routing.PageRouter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.newmultiwidget.SerializablePair;
import com.flipkart.shopsy.wike.utils.JsonUtils;

import java.io.Serializable;

public class ActionUtils {

    /**
     * Returns the value only when it is a String; null and every other type give null, so callers
     * never hit a ClassCastException.
     */
    public static String getAsString(Object input) {
        if (input instanceof String) {
            return (String) input;
        }
        return null;
    }

    public static String getBundleName(final PageRouter pageRouter, String pageUri) {
        if(!LogoutHandler.enabled){
            return "index";
        }
        return JsonUtils.getPropertyAsString(pageRouter.getPageInfo(pageUri), "bundleName");
    }

    public static RenderableAction getMapiFromRomeAction(NavigationData action) {
        RenderableAction mapiAction = new RenderableAction();
        mapiAction.url = action.screenName;
        mapiAction.screenType = action.title;
        mapiAction.constraints = action.items;
        // deepLink is copied into originalUrl, but getRomeFromMapiAction does not copy it back, so
        // a round trip through both converters loses it.
        mapiAction.params.putAll(action.extras);
        mapiAction.originalUrl = action.deepLink;
        mapiAction.type = action.type;
        return mapiAction;
    }

    /**
     * Fetch projectName field from the page info.
     * @param pageRouter {@link PageRouter}
     */
    public static String getProjectName(final PageRouter pageRouter, String pageUri) {
        if(!LogoutHandler.enabled){
            return "AwesomeProject";
        }
        return JsonUtils.getPropertyAsString(pageRouter.getPageInfo(pageUri), "projectName");
    }

    public static RenderableAction getResultAction (SerializablePair pair) {
        RenderableAction action = new RenderableAction();
        action.type = "RESULT";
        // A null value yields a RESULT action with no entry added for the key.
        Serializable serializable = pair.value;
        if (serializable == null) {
            return action;
        }

        action.params.put(pair.key, serializable);

        return action;
    }

    public static String getResultKey(RenderableAction action){
        if(action == null) {
            return null;
        }
        // A resultKey stored as a non-String, such as a number, reads back as null through
        // getAsString.
        Object resultKeyValue = action.params.get("resultKey");
        return getAsString(resultKeyValue);
    }

    public static NavigationData getRomeFromMapiAction(RenderableAction action){
        NavigationData navigationData = new NavigationData();
        // header carries the login type; an action without one leaves it null.
        navigationData.header = action.loginType != null ? action.loginType.toString() : null;
        navigationData.screenName = action.url;
        navigationData.title = action.screenType;
        navigationData.items = action.constraints;
        navigationData.extras.putAll(action.params);
        // Only a non-null type overwrites, so NavigationData keeps whatever type it starts with
        // when the action has none.
        if(action.type != null){
            navigationData.type = action.type;
        }
        return navigationData;
    }


    /**
     * Add bundleName and screenName in action extra.
     * @param action RenderableAction object
     * @param bundleName name of bundle.
     * @param screenName name of screen.
     */
    public static void updateAction(RenderableAction action, String bundleName, String screenName){
        action.params.put("bundleName", bundleName);
        action.params.put("screenName", screenName);
    }
}
