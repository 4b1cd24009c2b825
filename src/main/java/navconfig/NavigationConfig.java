/*
 * Supplies an activity's navigation dependencies. The route config is looked up from the app's
 * config manager on every call, the screen provider comes from the application object, the
 * callback is the one passed in, and no constraint resolver provider is given. Nothing is cached,
 * so each getter reflects the app's state at call time.
 */
package navconfig;

import android.content.Context;

import app.navigation6.NavigationDependencies;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.models.uri.URLRouteConfig;
import com.flipkart.navigation.screen.ScreenProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.redux.ReduxDependencyProvider;

import navigation.ConstraintResolverProvider;

/**
 * The navigation dependencies of an activity: the route config from the app config, the app's
 * screen provider and the activity's callback (may be null).
 */
public class NavigationConfig implements NavigationDependencies {
    private final NavigationCallback callback;
    private final Context context;

    /**
     * Neither argument is checked; a null context only fails when getScreenProvider runs.
     */
    public NavigationConfig(NavigationCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public URLRouteConfig getRouteConfig() {
        // Returns null instead of throwing while the config manager has no redux config.
        return FlipkartApplication.getConfigManager().getReduxConfig() != null
                ? FlipkartApplication.getConfigManager().getReduxConfig().getRouteConfig() : null;
    }

    @Override
    public ScreenProvider getScreenProvider() {
        // Uses the application context, so any Context works; the application must implement
        // ReduxDependencyProvider or the cast throws ClassCastException.
        return ((ReduxDependencyProvider) context.getApplicationContext()).getAppScreenProvider();
    }

    @Override
    public ConstraintResolverProvider getConstraintResolverProvider() {
        // No constraint resolver provider is supplied.
        return null;
    }

    @Override
    public NavigationCallback getNavigationCallback() {
        // May be null if the activity passed none.
        return callback;
    }
}
