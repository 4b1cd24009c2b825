/*
 * Adapter base feeding pages to a StoryBookView: subclasses supply page count, view types, page
 * creation, binding and destruction, while playback and front-move hooks default to doing nothing.
 * A single DataSetObserver, set through setStoryDataObserver, is the only listener;
 * notifyDataSetChanged forwards to it and is a no-op until one is set.
 */
package app.story;

import android.database.DataSetObserver;
import android.view.ViewGroup;

import com.flipkart.stories.ui.StoryBookView;

public abstract class BaseStoryAdapter<T extends StoryBookView.StoryPage> {

    /**
     * Only one observer is kept; a later setStoryDataObserver call replaces the earlier one, and
     * passing null detaches it.
     */
    private DataSetObserver dataObserver;

    public abstract int getCount();

    public abstract void bindData(int position, T storyPage);

    public abstract int itemType(int position);

    public abstract T createStoryPage(final int viewType, final ViewGroup parent);

    /**
     * Defaults to -1 for every position, matching hasStableIds returning false; subclasses that
     * override one should override both.
     */
    public int getItemId(int position) {
        return -1;
    }

    public boolean hasStableIds() {
        return false;
    }

    public void notifyDataSetChanged() {
        if (dataObserver != null) {
            dataObserver.onChanged();
        }
    }

    public void setStoryDataObserver(DataSetObserver observer) {
        this.dataObserver = observer;
    }

    public void play(T storyPage) {
    }

    public void pause(T storyPage) {
    }

    public void stop(T storyPage) {
    }

    public abstract void destroyView(T storyPage);

    public void viewDidMoveToFront(T from, T to){
    }

    public void viewWillMoveToFront(T from, T to){
    }
}
