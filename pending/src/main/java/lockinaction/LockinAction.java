package lockinaction;

import action.WidgetAction;
import java.io.Serializable;

/**
 * Model read and written by LockinActionTypeAdapter.
 */
public class LockinAction implements Serializable {
    public String type;
    public WidgetAction landingPageAction;
}
