package event;

/**
 * Posted on the default event bus to make the subscribed screen open the plus terms page.
 */
public class OpenUrlEvent {
}
