/*
 * Common base for downloaders that fetch a list of grid coordinates through a DownloadSource and
 * count how many succeed or fail. The source reports each result to this object, and every report
 * is re-posted to the handler. Counting, the external callback, the subclass hook and the
 * completion check therefore run in that order on the handler's thread. Subclasses fill items in
 * start and hand requests to the source. Once the number of results equals the item count, the
 * all-downloaded listener receives the totals.
 */
package com.flipkart.m360imageviewer.downloader;

import android.os.Handler;
import android.os.Looper;

import app.imageviewer.ImageDataSource;
import app.grid.Coordinate;
import com.flipkart.m360imageviewer.sequence.SequenceSource;

import java.util.ArrayList;

public abstract class BaseDownloader implements ImageDataSource.DownloadListener2 {
    private ImageDataSource.DownloadListener2 downloadCallback;
    private OnAllDownloadedListener allDownloadedListener;
    protected DownloadSource source;
    /**
     * Thread that all result handling runs on; it is the main looper unless a handler is passed
     * in.
     */
    protected Handler handler;
    protected int successCount = 0;
    protected int failureCount = 0;
    protected ArrayList<Coordinate> items;

    public BaseDownloader(DownloadSource source, Handler handler) {
        this.source = source;
        this.handler = handler;
    }

    public BaseDownloader(DownloadSource source) {
        this(source, new Handler(Looper.getMainLooper()));
    }

    @Override
    public void onFailed(final Coordinate coordinate) {
        // Posting means the counters change only on the handler thread, whatever thread the source
        // reports from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                failureCount++;
                if (downloadCallback != null) {
                    downloadCallback.onFailed(coordinate);
                }
                // The subclass hook runs before the completion check, so a subclass may already
                // have requested more work when onAllDownloaded fires.
                onDownloadFailed(coordinate);
                checkAllDownloaded();
            }
        });
    }

    @Override
    public void onSuccess(final Coordinate coordinate) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                successCount++;
                if (downloadCallback != null) {
                    downloadCallback.onSuccess(coordinate);
                }
                onDownloadSuccess(coordinate);
                checkAllDownloaded();
            }
        });
    }

    public void setDownloadCallback(ImageDataSource.DownloadListener2 downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    public void setOnAllDownloadedListener(OnAllDownloadedListener allDownloadedListener) {
        this.allDownloadedListener = allDownloadedListener;
    }

    protected void onDownloadFailed(Coordinate coordinate) {

    }

    protected void onDownloadSuccess(Coordinate coordinate) {

    }

    /**
     * Compares the results received with items.size(), so start must set items before any result
     * arrives. For example, with 5 items, 4 successes and 1 failure trigger onAllDownloaded(4, 1).
     * It runs only from a result callback, so without any result it is never called.
     */
    private void checkAllDownloaded() {
        if (allDownloadedListener == null) {
            return;
        }
        int totalDownloadCount = items.size();
        if (totalDownloadCount == successCount + failureCount) {
            allDownloadedListener.onAllDownloaded(successCount, failureCount);
        }
    }

    /**
     * Implementations set items from the sequence for id and begin requesting downloads.
     */
    public abstract void start(int id, SequenceSource source);

    public interface OnAllDownloadedListener {
        void onAllDownloaded(int successCount, int failureCount);
    }
}
