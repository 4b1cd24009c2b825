package event;

/**
 * Posted on the default event bus to make the subscribed screen unlock the navigation drawer.
 */
public class UnlockDrawerEvent {
}
