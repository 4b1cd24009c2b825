package app.routing;

import com.flipkart.android.configmodel.ScreenConfigResponse;
import com.flipkart.android.configmodel.ScreenEntry;
import com.flipkart.shopsy.config.AppConfigManager;
import com.google.gson.JsonObject;

/**
 * Routes a page's screen name through the screen config: the kind of screen that renders it and
 * the page info (bundle, project, colours) of its entry.
 */
public class PageRouter {

    public static final String SCREEN_TYPE_NATIVE = "multi_widget_native";

    private final AppConfigManager configManager;

    public PageRouter(AppConfigManager configManager) {
        this.configManager = configManager;
    }

    /**
     * The screen type of the entry; screens without an entry are native multi-widget pages.
     */
    public String getPageScreenType(String screenName) {
        ScreenEntry entry = getEntry(screenName);
        return entry != null && entry.screenType != null ? entry.screenType : SCREEN_TYPE_NATIVE;
    }

    public JsonObject getPageInfo(String screenName) {
        ScreenEntry entry = getEntry(screenName);
        return entry != null ? entry.screenInfo : null;
    }

    private ScreenEntry getEntry(String screenName) {
        ScreenConfigResponse config = configManager.getScreenConfig();
        return config == null || config.data == null || screenName == null ? null : config.data.get(screenName);
    }
}
