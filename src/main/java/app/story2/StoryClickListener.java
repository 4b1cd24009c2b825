package app.story2;

/**
 * Interface to listen for click events on stories.
 */
public interface StoryClickListener {

    /**
     * A method called when a story is clicked.
     */
    void onStoryClick();
}
