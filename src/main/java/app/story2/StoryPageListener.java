package app.story2;

/**
 * Told before and after a story page moves to the front.
 */
public interface StoryPageListener<P> {

    void viewWillMoveToFront(P previousPage, P newFrontPage);

    void viewDidMoveToFront(P previousPage, P newFrontPage);
}
