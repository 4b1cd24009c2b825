package event;

/**
 * Posted on the default event bus to make the subscribed screen lock the navigation drawer.
 */
public class LockDrawerEvent {
}
