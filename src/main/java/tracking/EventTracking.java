package tracking;

import java.io.Serializable;

/**
 * Value the PageContextTypeAdapter, TravelContextTypeAdapter adapters carry under one of its keys.
 */
public class EventTracking implements Serializable {
}
