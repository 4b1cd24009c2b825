package event;

import app.database.WidgetDetails;

/**
 * Posted on the page event bus with the partial failure widget of a checkout to show.
 */
public class PartialFailureEvent {
    private final WidgetDetails widgetDetails;

    public PartialFailureEvent(WidgetDetails widgetDetails) {
        this.widgetDetails = widgetDetails;
    }

    public WidgetDetails getWidgetDetails() {
        return widgetDetails;
    }
}
