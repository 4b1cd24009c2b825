package app.widget;

import app.model17.RequestModel;

/**
 * WidgetBase extension adding a RequestModel badge and an enabled flag, false by default.
 */
public class FlaggedWidget extends WidgetBase{

    public RequestModel badge;

    public boolean enabled;
}
