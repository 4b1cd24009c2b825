package event;

import androidx.appcompat.widget.Toolbar;

/**
 * Posted on the default event bus to get the toolbar of the subscribed screen.
 */
public class ToolbarSetEvent {
    private Toolbar toolbar;

    public Toolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
