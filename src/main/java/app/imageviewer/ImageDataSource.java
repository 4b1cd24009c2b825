package app.imageviewer;

import android.widget.ImageView;

import app.grid.Coordinate;

import com.flipkart.m360imageviewer.downloader.DownloadSource;

import java.util.ArrayList;

/**
 * Supplies the image data required to populate the Coordinate cells.
 */
public interface ImageDataSource extends DownloadSource {
    /**
     * @return Number of columns required
     */
    int getDataColumnCount();

    /**
     * @return Number of rows required
     */
    int getDataRowCount();

    /**
     * Populates a Coordinate cell's image.
     *
     * @param position the coordinate of the image to be set.
     * @param imageView the Coordinate cell's image view whose image is to be set by this method.
     */
    void loadImage(ImageView imageView, Coordinate position);

    /**
     * Get data for all the coordinate locations
     *
     * @param coordinates list of coordinates for which update is required
     * @param completionListener listener to get notified when data for coordinates are fetched
     *                           successfully
     */

    @Override
    void downloadData(ArrayList<Coordinate> coordinates, DownloadListener2 completionListener);

    /**
     * Get data for a single Coordinate location
     *
     * @param coordinates Coordinate for which update is required
     * @param completionListener listener to get notified if data for coordinates is fetched
     *                           successfully
     */

    @Override
    void downloadData(Coordinate coordinates, DownloadListener2 completionListener);

    /**
     * Callback passed to both downloadData overloads. Each call carries the coordinate it
     * concerns, so one listener can follow a whole batch.
     */
    interface DownloadListener2 {
        void onSuccess(Coordinate coordinate);

        /**
         * Gets the same coordinate type as onSuccess, letting the listener tell which cell of a
         * batch could not be fetched.
         */
        void onFailed(Coordinate coordinate);
    }
}
