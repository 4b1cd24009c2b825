/*
 * Downloader that hands the whole coordinate sequence to the source in one request, leaving order
 * and concurrency to the source.
 */
package com.flipkart.m360imageviewer.downloader;

import android.os.Handler;

import com.flipkart.m360imageviewer.sequence.SequenceSource;

public class SequenceDownloader extends BaseDownloader {
    public SequenceDownloader(DownloadSource source, Handler handler) {
        super(source, handler);
    }

    public SequenceDownloader(DownloadSource source) {
        super(source);
    }

    @Override
    public void start(int id, SequenceSource source) {
        // Set before the request so the completion check knows the total; the parameter is the
        // sequence, while this.source is the downloader.
        items = source.getSequence(id);
        this.source.downloadData(items, this);
    }
}
