package event;

/**
 * Posted on the default event bus to pop the host activity's stack back to the fragment with
 * this tag.
 */
public class PopToTagEvent {
    private final String fragmentTag;

    public PopToTagEvent(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
