// Stands in for the scroll modes of the maker's scrollable-header library, which no registry serves:
// the header moves with every scroll, or only while the list is near its top.
package mode;

public enum HeaderScrollMode {
    SCROLL_HEADER_ON_SCROLL_UP,
    SCROLL_HEADER_ON_TOP
}
