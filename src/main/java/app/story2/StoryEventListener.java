package app.story2;

/**
 * Where a story book is: the page in front and the play position on it, read when its events are
 * sent.
 */
public interface StoryEventListener {

    int getCurrentPageNumber();

    long getCurrentPlayPosition();
}
