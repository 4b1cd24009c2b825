/*
 * Fetches image data for one coordinate or a list of them and passes per-coordinate results to the
 * given listener.
 */
package com.flipkart.m360imageviewer.downloader;

import app.imageviewer.ImageDataSource;
import app.grid.Coordinate;

import java.util.ArrayList;

public interface DownloadSource {
    void downloadData(Coordinate coordinate, ImageDataSource.DownloadListener2 listener);

    void downloadData(ArrayList<Coordinate> coordinates, ImageDataSource.DownloadListener2 listener);
}
