/*
 * Builds a grid image viewer from the JS "src" map, whose source key holds rows of image URLs.
 * setSrc first marks the viewer not ready and copies the URLs into a String grid. It then wires a
 * data provider, a data manager, a view cache and a downloader chosen by downloadManager, and
 * starts downloading. After that it configures an optional auto-rotator, frame-switcher drag
 * thresholds and loop protection. Readiness is set twice: at the end from the isReady key, and
 * again to true when the downloader reports that every image has arrived.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.image;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.m360imageviewer.GridDirections;
import com.flipkart.m360imageviewer.M360ImageViewer;
import com.flipkart.m360imageviewer.datamanager.DefaultDataManager;
import com.flipkart.m360imageviewer.downloader.BaseDownloader;
import com.flipkart.m360imageviewer.downloader.SequenceDownloader;
import com.flipkart.m360imageviewer.downloader.SerialDownloader;
import com.flipkart.m360imageviewer.rotator.AutoRotator;
import com.flipkart.m360imageviewer.rotator.Rotator;
import com.flipkart.m360imageviewer.switcher.DefaultFrameSwitcher;
import com.flipkart.m360imageviewer.viewcache.SequentialViewCache;

import app.imageloader.ImageGridDataProvider;

import com.flipkart.m360imageviewer.sequence.GridSequence;

import app.manager.ReadableMapDefaults;

public class Fk360ImageViewManager extends SimpleViewManager<Fk360ImageView> {

    private static final String FK_360_IMAGE_VIEW = "Fk360ImageView";
    private static final String SOURCE = "source";
    private static final String DEFAULT_AUTO_ROTATE = "autoRotateDelayInMs";
    private static final String X_DRAG_THRESHOLD = "xDragThreshold";
    private static final String Y_DRAG_THRESHOLD = "yDragThreshold";
    private static final String DOWNLOAD_MANAGER = "downloadManager";
    private static final String TYPE_SEQUENTIAL = "SEQUENTIAL";
    private static final String TYPE_PARALLEL = "PARALLEL";
    private static final String PROTECT_LOOP_IN_X = "doProtectLoopInX";
    private static final String PROTECT_LOOP_IN_Y = "doProtectLoopInY";
    private static final String WIDTH = "imageWidth";
    private static final String HEIGHT = "imageHeight";
    private static final String IS_READY = "isReady";

    @NonNull
    @Override
    public String getName() {
        return FK_360_IMAGE_VIEW;
    }

    @NonNull
    @Override
    protected Fk360ImageView createViewInstance(@NonNull ThemedReactContext reactContext) {
        return new Fk360ImageView(reactContext);
    }

    @ReactProp(name = "src")
    public void setSrc(M360ImageViewer imageViewer, @Nullable ReadableMap imageSequenceInfo) {
        // A null map leaves the viewer exactly as it was, including its ready state.
        if (null != imageSequenceInfo) {
            // The viewer is marked not ready before anything is rebuilt. If source is missing or
            // empty, the block below is skipped and the viewer stays not ready.
            imageViewer.setReady(false);
            String[][] imageGrid;
            ReadableArray urls = imageSequenceInfo.getArray(SOURCE);
            int rows = null != urls ? urls.size() : 0;
            if (rows > 0) {
                ReadableArray uriAtFirst = urls.getArray(0);
                // The column count comes from the first row only. Later rows must be no longer
                // than it; a shorter row leaves null entries at its end. For example, 3 rows of 36
                // URLs give a 3x36 grid.
                imageGrid = new String[rows][uriAtFirst.size()];
                for (int rowIndex = 0; rowIndex < rows; rowIndex++) {
                    ReadableArray row = urls.getArray(rowIndex);
                    int cols = row.size();
                    for (int colIndex = 0; colIndex < cols; colIndex++) {
                        String uri = row.getString(colIndex);
                        imageGrid[rowIndex][colIndex] = uri;
                    }
                }

                int imageHeight = ReadableMapDefaults.getIntOrDefault(imageSequenceInfo, HEIGHT);
                int imageWidth = ReadableMapDefaults.getIntOrDefault(imageSequenceInfo, WIDTH);

                // The sequence is sized from the copied grid, so it matches the
                // rows-by-first-row-columns shape used by the data provider.
                GridSequence sequence = new GridSequence(imageGrid.length, imageGrid[0].length);

                ImageGridDataProvider imageDataProvider = new ImageGridDataProvider(imageViewer.getContext(), imageGrid, imageHeight, imageWidth);
                DefaultDataManager dataManager = new DefaultDataManager(imageDataProvider);

                SequentialViewCache viewCache = new SequentialViewCache(2);
                imageViewer.setViewCacheManager(viewCache);
                BaseDownloader sequenceDownloader;


                String downloadManagerType = ReadableMapDefaults.getStringOrDefault(imageSequenceInfo, DOWNLOAD_MANAGER);
                // A missing or empty downloadManager value selects the parallel downloader.
                if (TextUtils.isEmpty(downloadManagerType)) {
                    downloadManagerType = TYPE_PARALLEL;
                }
                // The string switch is case-sensitive, and any unrecognised value falls to the
                // same SequenceDownloader as PARALLEL. Only the exact string "SEQUENTIAL" picks
                // SerialDownloader.
                switch (downloadManagerType) {
                    case TYPE_SEQUENTIAL:
                        sequenceDownloader = new SerialDownloader(imageDataProvider);
                        break;
                    case TYPE_PARALLEL:
                        sequenceDownloader = new SequenceDownloader(imageDataProvider);
                        break;
                    default:
                        sequenceDownloader = new SequenceDownloader(imageDataProvider);
                }

                // The data manager is registered as the download callback before start, so it
                // receives every downloaded frame.
                sequenceDownloader.setDownloadCallback(dataManager);
                sequenceDownloader.start(0, sequence);
                //Create and start Auto Rotator
                int autoRotateDelayInMs = ReadableMapDefaults.getIntOrDefault(imageSequenceInfo, DEFAULT_AUTO_ROTATE);
                // A delay of 0, negative or missing skips auto-rotation, and only the readiness
                // listener is installed.
                if (autoRotateDelayInMs > 0) {
                    Rotator autoRotator = imageViewer.getAutoRotator();
                    if (null == autoRotator) {
                        autoRotator = new AutoRotator();
                        imageViewer.setAutoRotator(autoRotator);
                    }
                    // An existing rotator is reused across src changes, so it is stopped here. It
                    // restarts with the new delay only after the new grid has fully downloaded.
                    autoRotator.stop();
                    autoRotator.setRotateDelay(autoRotateDelayInMs);
                    sequenceDownloader.setOnAllDownloadedListener(new BaseDownloader.OnAllDownloadedListener() {
                        @Override
                        public void onAllDownloaded(int row, int col) {
                            // This reads the rotator back from the viewer, so it starts whichever
                            // rotator is set at that moment.
                            imageViewer.getAutoRotator().start();
                            imageViewer.setReady(true);
                        }
                    });

                } else {
                    sequenceDownloader.setOnAllDownloadedListener(new BaseDownloader.OnAllDownloadedListener() {
                        @Override
                        public void onAllDownloaded(int row, int col) {
                            imageViewer.setReady(true);
                        }
                    });
                }

                DefaultFrameSwitcher frameSwitcher;
                // An existing switcher is reused, which keeps earlier thresholds unless new
                // positive ones are given. The cast assumes the existing switcher is a
                // DefaultFrameSwitcher.
                if (null == imageViewer.getFrameSwitcher()) {
                    frameSwitcher = new DefaultFrameSwitcher(imageViewer.getContext());
                    imageViewer.setFrameSwitcher(frameSwitcher);
                } else {
                    frameSwitcher = (DefaultFrameSwitcher) imageViewer.getFrameSwitcher();
                }
                int xThreshold = ReadableMapDefaults.getIntOrDefault(imageSequenceInfo, X_DRAG_THRESHOLD);
                int yThreshold = ReadableMapDefaults.getIntOrDefault(imageSequenceInfo, Y_DRAG_THRESHOLD);
                // Thresholds arrive in dp and are converted to pixels for the viewer's context. A
                // value of 0 or less keeps the switcher's current threshold.
                if (xThreshold > 0) {
                    frameSwitcher.setXDirectionThresholdInPx(GridDirections.convertDpToPixel(xThreshold, imageViewer.getContext()));
                }
                if (yThreshold > 0) {
                    frameSwitcher.setYDirectionThresholdInPx(GridDirections.convertDpToPixel(yThreshold, imageViewer.getContext()));
                }
                imageViewer.setProtectLoopInY(ReadableMapDefaults.getBooleanOrDefault(imageSequenceInfo, PROTECT_LOOP_IN_Y));
                imageViewer.setProtectLoopInX(ReadableMapDefaults.getBooleanOrDefault(imageSequenceInfo, PROTECT_LOOP_IN_X));
                imageViewer.setDataManager(dataManager);
                // This overrides the earlier setReady(false) immediately. The all-downloaded
                // listener may still set the viewer ready later.
                imageViewer.setReady(ReadableMapDefaults.getBooleanOrDefault(imageSequenceInfo, IS_READY));
            }
        }
    }
}
