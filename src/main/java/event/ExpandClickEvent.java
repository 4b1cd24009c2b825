package event;

/**
 * Posted on the page event bus when a truncated text is tapped to expand; carries the text view tag.
 */
public class ExpandClickEvent {
    private final String tag;

    public ExpandClickEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
