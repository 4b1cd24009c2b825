/*
 * Serves a grid of image URL strings, indexed as data[row][col], to an image viewer. It either
 * loads a cell into an ImageView or fetches cells and reports each outcome to a listener. Both
 * paths go through buildRequest, which turns the cell's string into a request sized to the
 * constructor's width and height. When a cell yields no request, both paths return without
 * touching the view or calling the listener.
 */
package app.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.grid.Coordinate;
import app.image.request.ImageRequestBuilder;
import app.imageload.LoadListener;
import app.imageviewer.ImageDataSource;

import com.flipkart.satyabhama.models.BaseRequest;
import com.flipkart.satyabhama.models.RukminiRequest;
import com.flipkart.satyabhama.utils.BitmapTarget;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.ArrayList;

public class ImageGridDataProvider implements ImageDataSource {
    private Context context;
    private int rowCount, columnCount;
    private int width, height;
    private String[][] data;

    /**
     * Takes height before width. data must be non-null, and the column count comes from the first
     * row, so a 3 by 4 array reports 3 rows and 4 columns while an empty array reports 0 and 0.
     */
    public ImageGridDataProvider(Context context, String[][] data, int height, int width){
        this.context = context;
        this.data = data;
        this.width = width;
        this.height = height;
        this.rowCount = data.length;
        this.columnCount = (data.length > 0) ? data[0].length : 0;
    }

    private ImageRequestBuilder buildRequest(final Context context, Coordinate coordinate){
        RukminiRequest request =
                ImageUtils.getImageUrl(context,data[coordinate.getRow()][coordinate.getCol()],null ,null);

        // A null request from ImageUtils ends here, and the null result makes both callers in this
        // class skip the cell.
        if(request == null){
            return null;
        }

        request.setDefaultResourceId(0);
        request.setErrorResourceId(0);

        ImageRequestBuilder requestBuilder = SatyabhamaProvider.getSatyabhama(
                context).with(context);
        requestBuilder.loadBitmap(request)
                .disallowHardwareConfig()
                .override(width,height)
                .dontAnimate();

        return requestBuilder;

    }

    @Override
    public void downloadData(final Coordinate coordinate, final DownloadListener2 listener) {
        ImageRequestBuilder requestBuilder = buildRequest(context,coordinate);
        if(requestBuilder == null){
            return;
        }

        requestBuilder.listener(
                new LoadListener<BaseRequest, Object>() {
                    @Override
                    public boolean onLoadFailure(Exception e, BaseRequest baseRequest) {
                        listener.onFailed(coordinate);
                        return true;
                    }

                    @Override
                    public boolean onLoadSuccess(Object o, BaseRequest baseRequest, boolean b) {
                        listener.onSuccess(coordinate);
                        return true;
                    }
                })
                .into(new BitmapTarget() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Only the listener callbacks are of interest here
                    }
                });
    }

    @Override
    public int getDataColumnCount() {
        return columnCount;
    }

    @Override
    public int getDataRowCount() {
        return rowCount;
    }

    @Override
    public void loadImage(final ImageView imageView, Coordinate coordinate) {
        ImageRequestBuilder requestBuilder = buildRequest(context,coordinate);
        if(requestBuilder == null){
            return;
        }

        // Unlike downloadData, no listener is attached, so load results are seen only through the
        // bitmap target.
        requestBuilder.into(new BitmapTarget() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                imageView.clearAnimation();
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    @Override
    public void downloadData(ArrayList<Coordinate> coordinates, DownloadListener2 listener) {
        // Each coordinate is requested independently with the same listener, so the listener may
        // be called for each cell that builds a request; an empty list does nothing.
        for (Coordinate coordinate : coordinates){
            downloadData(coordinate,listener);
        }
    }
}
