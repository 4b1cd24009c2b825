package event;

/**
 * Posted on the page event bus to show or hide the progress loader with the given id.
 */
public class ProgressLoaderEvent {
    private final boolean show;
    private final String loaderId;

    public ProgressLoaderEvent(boolean show, String loaderId) {
        this.show = show;
        this.loaderId = loaderId;
    }

    public boolean isShow() {
        return show;
    }

    public String getLoaderId() {
        return loaderId;
    }
}
