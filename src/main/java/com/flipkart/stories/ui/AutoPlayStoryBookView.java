/*
 * Plays story pages automatically: the adapter reports the current page's progress as a 0 to 100
 * percentage through onProgress, the view draws it on a MultiProgressBar and, on reaching 100,
 * moves to the next page or, on the last page, notifies the PlayCallback. The bar exists only
 * after enableProgressView or setProgressView, and setAdapter, setProgressView and dataSetChanged
 * each keep its segment count in step with the adapter. Without a bar, progress still drives
 * paging.
 */
package com.flipkart.stories.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.LayoutRes;

import storyres.R;
import app.story.StoryAdapter;
import app.story2.ProgressListener;

public class AutoPlayStoryBookView<P extends StoryBookView.StoryPage, A extends StoryAdapter<P>> extends StoryBookView<P, A> implements ProgressListener {

    private View progressView;
    private MultiProgressBar progressBar;
    private PlayCallback playCallback;

    public AutoPlayStoryBookView(Context context) {
        super(context);
    }

    public AutoPlayStoryBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPlayStoryBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Negative progress is dropped. The bar takes a 1-based index, so page 0 is sent as 1; values
     * above 100 are passed on and make the bar throw.
     */
    private void setCurrentProgress(float progress) {
        if (progress < 0) {
            return;
        }
        if (progressBar != null) {
            progressBar.setItemProgress(currentPosition + 1, progress);
        }
    }

    @Override
    protected void dataSetChanged() {
        super.dataSetChanged();
        if (progressBar != null && adapter != null) {
            progressBar.setItemCount(adapter.getCount());
        }
    }

    @Override
    public void destroy() {
        // Detaches this view as the adapter's listener before the base teardown, so later progress
        // reports no longer reach it.
        if (adapter != null) {
            adapter.setProgressListener(null);
        }
        super.destroy();
    }

    public void enableProgressView() {
        enableProgressView(R.layout.progress_layout);
    }

    public void enableProgressView(@LayoutRes int layout) {
        setProgressView(layoutInflater.inflate(layout, this, false));
    }

    @Override
    protected void noNextPageToGo() {
        super.noNextPageToGo();
        if (playCallback != null) {
            playCallback.onPlayCompleted();
        }
    }

    @Override
    public void onProgress(float progress) {
        updateProgress(progress);
    }

    /**
     * Sizes the bar to the adapter's page count and empties the current page's segment; does
     * nothing until a bar is set.
     */
    protected void resetProgress(A adapter) {
        if (progressBar != null) {
            progressBar.setItemCount(adapter.getCount());
            setCurrentProgress(0);
        }
    }

    @Override
    public void setAdapter(A adapter) {
        super.setAdapter(adapter);
        // The adapter must not be null, since it is given this view as its progress listener right
        // after the base call.
        adapter.setProgressListener(this);
        resetProgress(adapter);
    }

    @Override
    public void setCurrentPosition(int position) {
        super.setCurrentPosition(position);
        setCurrentProgress(0);
    }

    public void setPlayCallback(PlayCallback playCallback) {
        this.playCallback = playCallback;
    }

    /**
     * The old progress view is removed first; the new one must contain a MultiProgressBar with id
     * story_progress_view, otherwise an IllegalStateException is thrown before it is added.
     */
    public void setProgressView(View view) {
        if (progressView != null) {
            removeView(progressView);
        }
        progressView = view;
        progressBar = (MultiProgressBar) progressView.findViewById(R.id.story_progress_view);
        if (progressBar == null) {
            throw new IllegalStateException("MultiProgress view can't be null");
        }
        if (adapter != null) {
            resetProgress(adapter);
        }
        addView(progressView);
    }

    @Override
    public boolean showNext() {
        // Show 100% progress before switching to the next page.
        setCurrentProgress(100);
        return super.showNext();
    }

    @Override
    public boolean showPrevious() {
        boolean status = super.showPrevious();
        if (hasPrevPageToGo()) {
            // Going back restarts the progress of the page now shown.
            setCurrentProgress(0);
        }
        return status;
    }

    public void updateProgress(float progress) {
        setCurrentProgress(progress);
        // Only exactly 100 moves on; e.g. a report of 99.9 fills the segment to 99.9 percent and
        // waits for the next report.
        if (progress == 100) {
            if (hasNextPageToGo()) {
                // Progress has reached 100.
                // Goto next page.
                showNext();
            } else {
                if (playCallback != null) {
                    playCallback.onPlayCompleted();
                }
            }
        }
    }

    public interface PlayCallback {
        void onPlayCompleted();
    }
}
