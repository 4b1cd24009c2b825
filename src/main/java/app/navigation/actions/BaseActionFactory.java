/*
 * Default UriActionFactory: it builds the action through ActionUtils, using a screen type and
 * screen name read from route meta keys. Subclasses change the result by overriding the two
 * getters. The screen-name extra is added only when getScreenName returns non-null.
 */
package app.navigation.actions;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.model.NavigationData;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.shopsy.redux.middleware.routing.RouteUtils;

public abstract class BaseActionFactory implements UriActionFactory {
    @Override
    public NavigationData createAction(@NonNull Uri uri, @Nullable ActivatedRoute route) {
        // The overridable getActionScreenType supplies the value that becomes the action title.
        NavigationData action = ActionUtils.buildFromUri(getActionScreenType(route), uri);
        String screenName = getScreenName(route);
        if (screenName != null) {
            ActionUtils.setScreenName(screenName, action);
        }
        return action;
    }

    public String getActionScreenType(ActivatedRoute route) {
        return RouteUtils.getMetaValueFromKey(route, "mapiScreenType");
    }

    public String getScreenName(ActivatedRoute route) {
        return RouteUtils.getMetaValueFromKey(route, "mapiScreenName");
    }
}
