package event;

/**
 * Posted on the default event bus to make the subscribed screen handle Back as if it was pressed.
 */
public class BackPressEvent {
}
