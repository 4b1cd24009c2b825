/*
 * Builds navigation actions for two fixed screens by filling the given action in place, or a new
 * one when it is null.
 */
package app.legacy.navigation;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.util.HashMap;

public class NavigationActions {
    /**
     * The passed action is changed and returned, so any caller holding it sees the chat route;
     * existing params are kept and only the listed keys are overwritten.
     */
    public static RenderableAction getRnChatAction(String chatId, RenderableAction action) {
        if (action == null) {
            action = new RenderableAction();
        }

        if (action.getParams() == null) {
            action.setParams(new HashMap<>());
        }

        action.params.put("bundleName", "cross");
        action.params.put("screenName", "chat");
        action.params.put("chatId", chatId);
        action.params.put("url", "/chat");
        action.url = "/chat";
        action.originalUrl = "/chat";
        action.screenType = "reactView";
        action.type = "NAVIGATION";

        return action;
    }

    /**
     * Same pattern as the chat action, but routes to the multi-widget page at the contact path
     * with no extra id.
     */
    public static RenderableAction getShopsyNeedHelpAction(RenderableAction action) {
        if (action == null) {
            action = new RenderableAction();
        }

        if (action.getParams() == null) {
            action.setParams(new HashMap<>());
        }
        action.params.put("bundleName", "multiWidget");
        action.params.put("screenName", "multiWidgetPage");
        action.params.put("url", "/reseller-contact-us");
        action.url = "/reseller-contact-us";
        action.originalUrl = "/reseller-contact-us";
        action.screenType = "multiWidgetPage";
        action.type = "NAVIGATION";

        return action;
    }
}
