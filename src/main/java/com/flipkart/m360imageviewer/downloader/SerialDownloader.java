/*
 * Downloads a coordinate sequence one item at a time. Each result, delivered on the handler
 * thread, clears the in-flight flag and requests the next item. Pausing stops new requests while
 * the current one finishes, and resuming continues from the next index.
 */
package com.flipkart.m360imageviewer.downloader;

import android.os.Handler;

import app.grid.Coordinate;
import com.flipkart.m360imageviewer.sequence.SequenceSource;

/**
 * Downloads the data in sequence
 */
public class SerialDownloader extends BaseDownloader {
    private int nextIndex = 0;
    private int state;
    private boolean downloading = false;

    public SerialDownloader(DownloadSource source, Handler handler) {
        super(source, handler);
    }

    public SerialDownloader(DownloadSource source) {
        super(source);
    }

    @Override
    public void start(int id, SequenceSource source) {
        items = source.getSequence(id);
        state = State.STARTED;
        downloadNextData();
    }

    protected void downloadNextData() {
        // Issues at most one request at a time. nextIndex moves past an item as soon as it is
        // requested, so a failed item is not retried.
        if (items.size() > nextIndex && state != State.PAUSED && !downloading) {
            downloading = true;
            source.downloadData(items.get(nextIndex), SerialDownloader.this);
            nextIndex++;
        }
    }

    @Override
    protected void onDownloadSuccess(Coordinate coordinate) {
        downloading = false;
        downloadNextData();
    }

    @Override
    protected void onDownloadFailed(Coordinate coordinate) {
        downloading = false;
        downloadNextData();
    }

    public void pause() {
        state = State.PAUSED;
    }

    /**
     * Example: with 3 items and a pause during item 0, that item's result finds PAUSED and stops
     * at index 1; resume then requests item 1.
     */
    public void resume() {
        if (state == State.PAUSED) {
            state = State.STARTED;
            if (!downloading) {
                downloadNextData();
            }
        }
    }

    interface State {
        int STARTED = 1;
        int PAUSED = 2;
    }
}
