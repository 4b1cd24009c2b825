package app.ui;

/**
 * Element type of a ListSection model whose adapter fills only its own component list; its
 * callers use no members.
 */
public class SearchItem extends BaseComponent {
}
