package event;

/**
 * Posted on the default event bus to pop the top fragment of the host activity's stack.
 */
public class PopFragmentEvent {
}
