package tracking;

import java.io.Serializable;

/**
 * Value the ActionTypeAdapter, CustomWidgetItemValueAdapters adapters carry under one of its keys.
 */
public class WidgetTracking implements Serializable {
    public String sourceId;
}
