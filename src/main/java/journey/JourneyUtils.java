package journey;

import android.content.Context;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.navigation.models.uri.URLMeta;
import com.flipkart.navigation.models.uri.route.ActivatedRoute;
import com.flipkart.shopsy.journeypagetags.JourneyImplType;

/**
 * Reads the journey a routed link belongs to from its route's path meta, and tags the action that
 * opens the page with it ("journeyPageTag", which the screens hand on to the page's arguments).
 */
public final class JourneyUtils {

    private JourneyUtils() {
    }

    public static String getJourneyNameFromUrlMeta(ActivatedRoute route) {
        return getPathMeta(route, "journeyName");
    }

    public static String getJourneyRoleFromUrlMeta(ActivatedRoute route) {
        return getPathMeta(route, "journeyRole");
    }

    /**
     * Puts a page tag in the action's params; an action without params is left as it is.
     */
    public static void handleJourney(String journeyName, String journeyRole, RenderableAction action, Context context, JourneyImplType type) {
        if (action != null && action.params != null) {
            action.params.put("journeyPageTag", new JourneyPageTag());
        }
    }

    private static String getPathMeta(ActivatedRoute route, String key) {
        URLMeta urlMeta = route != null ? route.getUrlMeta() : null;
        return urlMeta != null && urlMeta.getPathMeta() != null ? urlMeta.getPathMeta().get(key) : null;
    }
}
