package app.response;

import app.navigation.WidgetAction;
import java.io.Serializable;

/**
 * Model read and written by NavigationActionAdapter.
 */
public class NavigationActionData implements Serializable {
    public WidgetAction navigationAction;
}
