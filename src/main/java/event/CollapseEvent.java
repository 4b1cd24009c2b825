package event;

/**
 * Posted on the page event bus when an expanded text is collapsed again.
 */
public class CollapseEvent {
}
