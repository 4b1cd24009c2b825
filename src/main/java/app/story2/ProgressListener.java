package app.story2;

/**
 * Interface to listen for progress updates within the story.
 */
public interface ProgressListener {

    /**
     * A method called when there is an update in the progress of the story.
     *
     * @param progress the current progress of the story.
     */
    void onProgress(float progress);
}
