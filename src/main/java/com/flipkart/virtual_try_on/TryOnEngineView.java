/*
 * Adapts a before/after makeup view and its engine to the SDKViewImpl interface. initEngine must
 * run first, because engine is null until then and again after destroy. The view runs in photo
 * mode, where setBitmapMode loads an image from an http(s) URL, a content or file URI, an absolute
 * path or base64 text, or in camera mode through setCameraMode. runningMode and bitmapSource
 * record the current mode and image so repeated switches are skipped. Engine callbacks are
 * forwarded to the registered detection, load-resource and camera-failure listeners, and
 * parseArSummary turns a JSON summary into the effects given to the engine.
 */
package com.flipkart.virtual_try_on;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.BitmapDownloadTask;
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.SDKViewImpl;
import com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon.TryOnCallbacks;
import com.flipkart.logging.AppLogger;
import com.selverel.mfemakeupkit.MFEMakeupEngine;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.data.MFETrackingData;
import com.selverel.mfemakeupkit.effects.n;
import com.selverel.mfemakeupkit.effects.r;
import com.selverel.mfemakeupkit.effects.s;
import com.selverel.mfemakeupkit.utils.c_2;
import com.selverel.mfemakeupkit.widgets.MFEBeforeAfterMakeupView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class TryOnEngineView extends MFEBeforeAfterMakeupView implements SDKViewImpl, MFEMakeupEngine.d, MFEMakeupEngine.e, MFEMakeupEngine.h, com.selverel.mfemakeupkit.c.a_2 {
    private MFEMakeupEngine engine;
    /**
     * A list, so a listener registered twice is notified twice for each detection, and
     * unRegisterDetectionCallback removes one entry per call.
     */
    private ArrayList<TryOnCallbacks.DetectionListener> detectionCallbacks;
    private TryOnCallbacks.CameraFailureListener cameraFailedCallback;
    private TryOnCallbacks.LoadResourceListener loadResourceCallback;
    /**
     * Null until the first mode switch, so getCurrentMode returns null before then.
     */
    private RUNNING_MODES runningMode;
    /**
     * Set only after a photo loads successfully, and cleared when camera mode starts.
     */
    private String bitmapSource;
    private n effects;
    private Context context;

    public TryOnEngineView(Context context) {
        super(context);
        this.detectionCallbacks = new ArrayList<TryOnCallbacks.DetectionListener>();
        this.cameraFailedCallback = null;
        this.loadResourceCallback = null;
        this.runningMode = null;
        this.bitmapSource = null;
        this.context = context;
    }

    public TryOnEngineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.detectionCallbacks = new ArrayList<TryOnCallbacks.DetectionListener>();
        this.cameraFailedCallback = null;
        this.loadResourceCallback = null;
        this.runningMode = null;
        this.bitmapSource = null;
        this.context = context;
    }

    /**
     * A single instance is kept so every requestLayout posts the same runnable.
     */
    private final Runnable refreshRunnable = () -> remeasureAndLayout();

    @Override
    public void requestLayout() {
        // After the normal request, a pass is posted that measures and lays out the view within
        // its current bounds.
        super.requestLayout();
        // Run an explicit measure and layout pass after the request
        post(refreshRunnable);
    }

    private void remeasureAndLayout() {
        // EXACTLY specs built from the current width and height keep the view's size unchanged
        // while its children are measured again.
        measure(
                MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY)
        );
        layout(getLeft(), getTop(), getRight(), getBottom());
    }

    @Override
    public void initEngine() {
        engine = new MFEMakeupEngine(context, MFEMakeupEngine.Region.US);
        engine.a(context);
        // The casts choose which overload receives this, since the class implements several engine
        // listener interfaces.
        engine.a((MFEMakeupEngine.d) this);
        engine.a((com.selverel.mfemakeupkit.c.a_2) this);
        engine.a(new MFEMakeupRenderingParameters(false));
        engine.a(context, new com.selverel.mfemakeupkit.c.b_2());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Makes the view fill a RelativeLayout parent.
        setLayoutParams(params);
        setup(engine);
        e_3.setOnTouchListener(null);
        setBeforeViewSide(MFEBeforeAfterMakeupView.a_2.LEFT);
        // A colour int of 0 is fully transparent, so the divider is not visible.
        setDividerColor(0);
    }

    @Override
    public void onMakeupEngineError(MFEMakeupEngine.b_2 errorType, MFEMakeupEngine.c_2 errorCode, ArrayList<Throwable> errors) {}

    private boolean isHttpUrl(String url) {
        return url.startsWith("http") || url.startsWith("https");
    }

    private boolean isContentUri(String url) {
        return url.startsWith("content") || url.startsWith("file");
    }

    private boolean isLocalPath(String url) {
        return url.startsWith("/");
    }

    /**
     * BitmapFactory returns null when the decoded bytes are not an image, and that null is then
     * passed to the engine.
     */
    private Bitmap decodeBase64Bitmap(String base64) {
        byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    @Override
    public void destroy() {
        // After this, initEngine must run again before any method that uses engine.
        engine.b();
        engine = null;
    }

    public String getName() {
        return "TRY_ON_VIEW_ENGINE";
    }


    @Override
    public void enableCompareFeature() {
        setBeforeViewVisible(true);
    }

    @Override
    public void disableCompareFeature() {
        setBeforeViewVisible(false);
    }

    @Override
    public RUNNING_MODES getCurrentMode() {
        return this.runningMode;
    }

    @Override
    public void registerDetectionCallback(TryOnCallbacks.DetectionListener callback) {
        this.detectionCallbacks.add(callback);
    }

    @Override
    public void registerLoadResourcesCallback(TryOnCallbacks.LoadResourceListener callback) {
        this.loadResourceCallback = callback;
    }

    @Override
    public void setCameraFailedToStartCallback(TryOnCallbacks.CameraFailureListener callback) {
        this.cameraFailedCallback = callback;
    }

    @Override
    public void loadResources() {
        try {
            // Exceptions are discarded. The finished load is reported later through
            // onMFEMakeupFinishedLoadResources.
            engine.a(context, this);
        } catch (Exception ignored) {}
    }

    @Override
    public void parseArSummary(String serializedSummary) {
        try {
            // Reads the object under "data". Malformed text or a missing key throws JSONException,
            // which is caught and printed, leaving the effects and the engine unchanged.
            JSONObject jsonSummary = new JSONObject(serializedSummary).getJSONObject("data");
            if (jsonSummary != null) {
                com.selverel.mfemakeupkit.utils.c_2.a_2 sdkSummary = com.selverel.mfemakeupkit.utils.c_2.a(jsonSummary.toString());
                n effectsEngine = new n();
                // Every inner entry of every outer entry is applied to one fresh effects object,
                // passing the outer entry's b field and false.
                Iterator<r> it = sdkSummary.a.iterator();
                while (it.hasNext()) {
                    r next = it.next();
                    Iterator<s> it2 = next.d.iterator();
                    while (it2.hasNext()) {
                        it2.next().a(effectsEngine, next.b, false);
                    }
                }
                // The stored effects and the engine's effects are replaced only after the whole
                // summary has been applied.
                this.effects = effectsEngine;
                engine.a(effectsEngine);
            }
        } catch (com.selverel.mfemakeupkit.utils.c_2.c_3 | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRelativeCompareAmount(float relativeAmount) {
        setBeforeVisibleAmount(relativeAmount);
    }

    @Override
    public void unRegisterDetectionCallback(TryOnCallbacks.DetectionListener callback) {
        this.detectionCallbacks.remove(callback);
    }

    @Override
    public void unRegisterLoadResourcesCallback() {
        this.loadResourceCallback = null;
    }

    @Override
    public void removeCameraFailedToStartCallback() {
        this.cameraFailedCallback = null;
    }

    @Override
    public void takePicture(TryOnCallbacks.CaptureListener listener) {
        // The method reference adapts the CaptureListener to the engine's capture callback type.
        engine.a((MFEMakeupEngine.a_2) listener::onCaptureOutput);
    }

    @Override
    public void setBitmapMode(String url) {
        // Skip reloading when the same image is already shown
        if (this.runningMode == RUNNING_MODES.PHOTO && this.bitmapSource.equals(url)) {
            return;
        }
        try {
            Bitmap bitmap;
            // The checks run in order: an http prefix, then content or file, then a leading slash.
            // Anything else is treated as base64 image data.
            if (isHttpUrl(url)) {
                BitmapDownloadTask downloadTask = new BitmapDownloadTask();
                // get() blocks the calling thread until the download task finishes; an interrupted
                // wait or a failed task is caught below.
                bitmap = downloadTask.execute(url).get();
            } else if (isContentUri(url)) {
                bitmap = OrientedBitmapLoader.readCorrectlyOrientedBitmapFromContentUri(context, url);
            } else if (isLocalPath(url)) {
                bitmap = OrientedBitmapLoader.readCorrectlyOrientedBitmapFromLocalPath(url);
            } else {
                bitmap = decodeBase64Bitmap(url);
            }
            // The mode and source are updated only after the bitmap is handed to the engine. If an
            // exception is caught, they keep their previous values, so retrying the same url is
            // not skipped.
            engine.a(bitmap, false, this, null);
            runningMode = RUNNING_MODES.PHOTO;
            bitmapSource = url;
        } catch (IOException | InterruptedException | ExecutionException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void setCameraMode() {
        if (this.runningMode == RUNNING_MODES.VIDEO) {
            return;
        }
        // Clears bitmapSource so that any later setBitmapMode call reloads, even for the previous
        // url.
        this.engine.b(context);
        this.runningMode = RUNNING_MODES.VIDEO;
        this.bitmapSource = null;
    }

    @Override
    public void onCameraFailedToStart(String error, Throwable exception) {
        if (this.cameraFailedCallback != null) {
            this.cameraFailedCallback.onCameraFailedToStart(error, exception);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a view detached after destroy has already cleared the engine.
        if (this.engine != null) {
            this.engine.b();
        }
    }

    @Override
    public void onMFEMakeupFinishedLoadResources() {
        if (this.loadResourceCallback != null) {
            this.loadResourceCallback.onLoadResourceCallback();
        }
    }

    @Override
    public void onMFEMakeupFinishedDetection(MFETrackingData data) {
        // With no listeners, the result object is not built at all.
        if (detectionCallbacks.size() == 0) {
            return;
        }
        boolean facePointsDetected = data.hasFacePoints();
        Bitmap outputBitmap = data.getBitmap();
        int faceId = data.getFrameIndex();
        // One result object is shared by every listener, and the frame index is passed as its
        // faceId.
        TryOnCallbacks.DetectionResult result = new TryOnCallbacks.DetectionResult(facePointsDetected, outputBitmap, faceId);
        for (TryOnCallbacks.DetectionListener listener : this.detectionCallbacks) {
            listener.onDetectCallback(result);
        }
    }
}
