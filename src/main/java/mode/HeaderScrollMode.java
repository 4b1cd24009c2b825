package mode;

/**
 * How ScrollObservableRecyclerView moves its header: with every scroll, or only near the top.
 */
public enum HeaderScrollMode {
    SCROLL_HEADER_ON_SCROLL_UP,
    SCROLL_HEADER_ON_TOP
}
