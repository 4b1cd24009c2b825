package event;

/**
 * Posted on the page event bus to dismiss the popup the page shows.
 */
public class PopupDismissEvent {
}
