/*
 * Helpers that read and rewrite RenderableAction objects and page-router data. The bundle-name and
 * project-name lookups return fixed names while LogoutHandler.enabled is false and otherwise read
 * a property of the router's page info. The two converters build a fresh RenderableAction from an
 * existing one, and getResultAction wraps a single key and value in a RESULT action.
 */
package app.actionutils;

import app.manager.LogoutHandler;

import app.routing.PageRouter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.newmultiwidget.SerializablePair;
import com.flipkart.shopsy.wike.utils.JsonUtils;

import java.io.Serializable;


public class ActionConverter {
    public static String getBundleName(PageRouter pageRouter, String id) {
        if (!LogoutHandler.enabled) {
            return "index";
        } else {
            return JsonUtils.getPropertyAsString(pageRouter.getPageInfo(id), "bundleName");
        }
    }

    public static String getResultKey(RenderableAction result) {
        // A null action gives null, and so does a resultKey that is absent or not a String,
        // through getAsString.
        if (result == null) return null;
        return getAsString(result.params.get("resultKey"));
    }

    public static String getAsString(Object value) {
        return value instanceof String ? (String) value : null;
    }

    public static String getProjectName(PageRouter pageRouter, String pageName) {
        if (!LogoutHandler.enabled) {
            return "AwesomeProject";
        } else {
            return JsonUtils.getPropertyAsString(pageRouter.getPageInfo(pageName), "projectName");
        }
    }

    /**
     * Changes the given action's params in place, overwriting any existing bundleName and
     * screenName entries.
     */
    public static void updateAction(RenderableAction action, String bundleName, String screenName) {
        action.params.put("bundleName", bundleName);
        action.params.put("screenName", screenName);
    }

    /**
     * Fields are assigned from the source and its params entries are added with putAll; fallback
     * is carried over here but not by getRomeFromMapiAction.
     */
    public static RenderableAction getMapiFromRomeAction(RenderableAction romeAction) {
        RenderableAction mapiAction = new RenderableAction();
        mapiAction.screenType = romeAction.screenType;
        mapiAction.url = romeAction.url;

        mapiAction.tracking = romeAction.tracking;
        mapiAction.params.putAll(romeAction.params);
        mapiAction.fallback = romeAction.fallback;
        mapiAction.type = romeAction.type;
        return mapiAction;
    }

    public static RenderableAction getRomeFromMapiAction(RenderableAction mapiAction) {
        RenderableAction romeAction = new RenderableAction();
        // A null type is handled by the check below.
        romeAction.type = mapiAction.type != null ? mapiAction.type.toString() : romeAction.type;
        romeAction.screenType = mapiAction.screenType;
        romeAction.url = mapiAction.url;
        romeAction.tracking = mapiAction.tracking;
        romeAction.params.putAll(mapiAction.params);
        // A null type keeps the default type of the new RenderableAction.
        if (mapiAction.type != null) {
            romeAction.type = mapiAction.type;
        }
        return romeAction;
    }

    public static RenderableAction getResultAction(SerializablePair result) {
        RenderableAction action = new RenderableAction();
        action.type = "RESULT";
        Serializable value = result.value;
        // A null value adds nothing under the key, so readers of the result find no entry rather
        // than a null one.
        if (value != null) {
            action.params.put(result.key, value);
        }
        return action;
    }
}
