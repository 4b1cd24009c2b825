/*
 * Controller listener that records the wall-clock time when a request is submitted and, once the
 * final image is set, reports the elapsed milliseconds to an optional callback.
 */
package app.image;

import com.facebook.drawee.controller.BaseControllerListener;

import android.graphics.drawable.Animatable;

public class TimingImageListener extends BaseControllerListener {

    private long submitTimeMillis = -1;
    private long finalImageTimeMillis = -1;
    private TimingCallback callback;

    public TimingImageListener(TimingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        submitTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onFinalImageSet(
            String id,
            Object imageInfo,
            Animatable animatable) {
        finalImageTimeMillis = System.currentTimeMillis();
        // For example, a submit at 1000 and a final image at 1350 give 350.
        long loadTimeMillis = finalImageTimeMillis - submitTimeMillis;
        if (callback != null) {
            callback.onLoadTimeMeasured(loadTimeMillis);
        }
    }
}
