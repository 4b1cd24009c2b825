/*
 * Serves images for a grid of URL strings by turning the string at a CellPosition into a bitmap
 * request. The constructor fixes the grid and the target size, and every request built by
 * buildImageRequest uses that same width and height. loadImage shows the result in an ImageView,
 * while the two downloadData methods only start the load and report each position back through the
 * DownloadCallback. The list overload runs the single-position overload for each entry.
 */
package app.imageloader2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;

import gridloader.GridDataProvider;
import gridmodel.CellPosition;
import imagelistener.RequestListener;
import app.image.request.ImageRequestBuilder;

import java.util.ArrayList;

/**
 * Proxy that picks one cell from two dimensional array of Rukmini URLs to load bitmap.
 * Supported by Satyabhama
 */

public class GridImageLoader implements GridDataProvider {

    private Context context;
    /**
     * Indexed as data[row][col] and read on every request; the array reference is kept, so later
     * edits to it change what later loads fetch.
     */
    private String[][] data;
    private int width, height;
    private int rowCount;
    private int columnCount;

    /**
     * Note the argument order: height comes before width, unlike the field declaration.
     */
    public GridImageLoader(Context context, String[][] data, int height, int width) {
        this.context = context;
        this.data = data;
        this.height = height;
        this.width = width;
        rowCount = data.length;
        // Columns come from the first row only; an empty array gives 0 columns without touching
        // data[0], while a null array throws at data.length.
        columnCount = rowCount > 0 ? data[0].length : 0;
    }

    // null means we dont load image
    private ImageRequestBuilder buildImageRequest(Context context, CellPosition position) {
        // An out-of-range row or column throws ArrayIndexOutOfBoundsException here, and a null
        // result from getImageUrl makes this method return null so no load starts.
        RukminiRequest request = ImageUtils.getImageUrl(context, data[position.getRow()][position.getCol()], null, null);

        if (request != null) {
            // The default and error resource ids are both set to 0 on every request before it is
            // handed to the builder.
            request.setDefaultResourceId(0);
            request.setErrorResourceId(0);

            ImageRequestBuilder imageRequest =
                    SatyabhamaProvider.getSatyabhama(context).with(context);
            // Every cell is requested at the constructor's width and height with animation off, so
            // all cells share one decode size.
            imageRequest
                    .loadBitmap(request)
                    .disallowHardwareConfig()
                    .override(width, height)
                    .dontAnimate();
            return imageRequest;
        }
        return null;
    }

    @Override
    public int getDataRowCount() {
        return rowCount;
    }

    @Override
    public int getDataColumnCount() {
        return columnCount;
    }

    /**
     * Request load of bitmap for required position into targeted ImageView
     */
    @Override
    public void loadImage(final ImageView view, CellPosition position) {
        ImageRequestBuilder imageRequest = buildImageRequest(context, position);
        // When the cell has no usable request the view is left untouched and keeps whatever image
        // it already shows.
        if (imageRequest != null) {
            imageRequest.into(new com.flipkart.satyabhama.utils.a_2() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // Clearing any running animation before setting the bitmap stops an earlier
                    // animation from playing over the new image.
                    view.clearAnimation();
                    view.setImageBitmap(bitmap);
                }
            });
        }
    }

    @Override
    public void downloadData(ArrayList<CellPosition> position, GridDataProvider.DownloadCallback callback) {
        // Each position starts its own request; positions that yield no request get no callback,
        // so the number of callbacks can be smaller than the list size.
        for (CellPosition pos : position) {
            downloadData(pos, callback);
        }
    }

    /**
     * Download the bitmap of the requisite drawable. This method just initiates
     * the download Callback is only reached when the download is finished.
     */
    @Override
    public void downloadData(final CellPosition position, final GridDataProvider.DownloadCallback callback) {
        final ImageRequestBuilder imageRequest = buildImageRequest(context, position);
        // If no request can be built, neither onFailed nor onSuccess is called for this position.
        if (imageRequest != null) {
            imageRequest
                    .listener(new RequestListener<BaseRequest, Object>() {
                        @Override
                        public boolean onLoadFailure(Exception exception, BaseRequest target) {
                            // Failure and success both report the position captured from this
                            // call, and both return true.
                            callback.onFailed(position);
                            return true;
                        }

                        @Override
                        public boolean onLoadSuccess(Object resource, BaseRequest model, boolean isFirstResource) {
                            callback.onSuccess(position);
                            return true;
                        }
                    })
                    .into(new com.flipkart.satyabhama.utils.a_2() {
                        // The loaded bitmap is dropped here; the listener above is the only signal
                        // this download path gives the caller.
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {

                        }
                    });
        }
    }
}
