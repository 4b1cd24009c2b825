/*
 * The adapter builds each gallery page on demand as a fresh ImageView for the entry at that
 * position, and the view itself serves as the page's key. A GestureDetector on each view turns
 * touches into the two listener calls. The adapter keeps only the context, the list and the
 * listener.
 */
package app.ui.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.product.model.ProductWidgetData;

import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

/**
 * Pages of the product media gallery: one image per media entry, loaded from its url. A tap is
 * passed on as a media click; a double tap zooms the image in or back out, and zooming in is passed
 * on as a zoom.
 */
public class ImageGalleryAdapter extends PagerAdapter {

    public interface GalleryListener {
        void onImageZoom();

        void onMediaClicked(View view);
    }

    private final Context context;
    private final List<ProductWidgetData> mediaList;
    private final GalleryListener listener;

    /**
     * Only the context, the list and the listener are kept; the last two arguments are not stored.
     */
    public ImageGalleryAdapter(Context context, List<ProductWidgetData> mediaList, GalleryListener listener,
                               PageContextResponse pageContextResponse, ContextManager contextManager) {
        this.context = context;
        this.mediaList = mediaList;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty and gives no pages.
        return mediaList == null ? 0 : mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // An empty or null url leaves the page blank rather than starting a load.
        String url = mediaList.get(position).url;
        if (!TextUtils.isEmpty(url)) {
            ImageUtils.loadImage(context, new FkRukminiRequest(url), imageView);
        }
        // onSingleTapConfirmed fires only once no second tap follows, so a double tap is not also
        // reported as a media click.
        final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onMediaClicked(imageView);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // This toggles the zoom. With scaleX at 1 it becomes 2 and onImageZoom is called.
                // With scaleX at 2 it goes back to 1 with no call.
                float scale = imageView.getScaleX() > 1f ? 1f : 2f;
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
                if (scale > 1f) {
                    listener.onImageZoom();
                }
                return true;
            }
        });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch on the page goes to the detector, and its result is what the view
                // reports back.
                return detector.onTouchEvent(event);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the ImageView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
