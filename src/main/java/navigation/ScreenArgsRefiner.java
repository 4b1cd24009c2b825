package navigation;

import app.cart.model.NavigationData;

/**
 * A screen that may choose another screen type for a route from the navigation data.
 */
public interface ScreenArgsRefiner {
    String refineScreenType(String screenType, NavigationData data);
}
