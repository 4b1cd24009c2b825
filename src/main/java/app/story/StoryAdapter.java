package app.story;

import app.story2.ProgressListener;
import com.flipkart.stories.ui.StoryBookView;

/**
 * Adds a ProgressListener slot to BaseStoryAdapter; subclasses read the protected field, which
 * stays null until setProgressListener runs.
 */
public abstract class StoryAdapter <T extends StoryBookView.StoryPage> extends BaseStoryAdapter<T> {

    protected ProgressListener progressListener;

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }
}
