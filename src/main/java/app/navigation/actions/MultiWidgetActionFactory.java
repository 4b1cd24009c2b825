/*
 * Defaults the screen type to the multi-widget page action when route meta has none. When route
 * meta has no screen name, it looks one up from the screenNameId path value through a new
 * ScreenNameRegistry.
 */
package app.navigation.actions;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.shopsy.urlmanagement.AppAction;

public class MultiWidgetActionFactory extends BaseActionFactory {
    @Override
    public String getActionScreenType(ActivatedRoute route) {
        String screenType = super.getActionScreenType(route);

        return (screenType == null) ? AppAction.multiWidgetPage.toString() : screenType;
    }

    @Override
    public String getScreenName(ActivatedRoute route) {
        String screenName = super.getScreenName(route);

        // Each link of route, urlMeta and pathMeta is checked, so a missing piece leaves the name
        // null instead of throwing.
        if (screenName == null && route != null && route.getUrlMeta() != null && route.getUrlMeta().getPathMeta() != null) {
            String screenNameId = route.getUrlMeta().getPathMeta().get("screenNameId");
            if (screenNameId != null) {
                screenName = new ScreenNameRegistry().getScreenName(screenNameId, route);
            }
        }

        return screenName;
    }
}
