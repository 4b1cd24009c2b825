/*
 * Extends the multi-widget action with a "store" extra taken from the URI path. When neither route
 * meta nor the screenNameId lookup gives a screen name, it supplies a "clp/" name built from the
 * route URL.
 */
package app.navigation.actions;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cart.model.NavigationData;

import com.flipkart.navigation.models.uri.route.ActivatedRoute;

public class ClpActionFactory extends MultiWidgetActionFactory {
    @Override
    public NavigationData createAction(@NonNull Uri uri, @Nullable ActivatedRoute route) {
        NavigationData action = super.createAction(uri, route);
        // Drops the path's first character, normally "/": the path "/mobiles/phones" gives store
        // "mobiles/phones", and a null or empty path adds no store extra.
        String store = !TextUtils.isEmpty(uri.getPath()) ? uri.getPath().substring(1) : null;
        if (store != null) {
            action.extras.put("store", store);
        }
        return action;
    }

    @Override
    public String getScreenName(ActivatedRoute route) {
        // super runs the multi-widget lookup first, including the screenNameId registry, so the
        // clp fallback below applies only when both give null.
        String screenName = super.getScreenName(route);

        // Falls back to "clp/" plus the last path segment of the route URL. A null route gives
        // no fallback.
        return screenName == null && route != null ? "clp/" + Uri.parse(route.getUrl()).getLastPathSegment() : screenName;
    }
}
