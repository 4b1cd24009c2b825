package event;

import com.flipkart.shopsy.customviews.enums.ToolbarState;

/**
 * Posted on the default event bus to set up the subscribed screen's toolbar with a title and state.
 */
public class ToolbarConfigEvent {
    private final String title;
    private final ToolbarState toolbarState;
    private final ResultCallback callback;

    public ToolbarConfigEvent(String title, ToolbarState toolbarState, ResultCallback callback) {
        this.title = title;
        this.toolbarState = toolbarState;
        this.callback = callback;
    }

    public String getTitle() {
        return title;
    }

    public ToolbarState getToolbarState() {
        return toolbarState;
    }

    public ResultCallback getCallback() {
        return callback;
    }
}
