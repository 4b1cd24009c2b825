/*
 * Shows a live preview from android.hardware.Camera inside a SurfaceView clipped to a circle, and
 * can capture a still image. startCamera opens the camera. If the surface is not yet valid, it
 * sets startPending so surfaceCreated retries; otherwise it applies displayOrientation, binds the
 * holder and starts the preview. stopPreviewAndFreeCamera stops the preview and releases the
 * camera, and runs on surface destruction, window detach and camera switching. The camera,
 * previewing and startPending fields keep these calls from opening or starting twice.
 */
package com.flipkart.dallanex.customviews;

import device.DeviceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    private Path clipPath;
    private Paint clipPaint;
    /**
     * Index into the device camera list; null means the default camera from Camera.open().
     */
    private Integer cameraId;
    /**
     * Set when startCamera ran before the surface existed, so surfaceCreated can resume it.
     */
    private boolean startPending;
    private boolean previewing;
    private int displayOrientation;

    public CameraView(Context context) {
        this(context, (AttributeSet) null);
        initHolder();
        startCamera();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHolder();
        startCamera();
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHolder();
        startCamera();
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHolder();
        startCamera();
    }

    public CameraView(Context context, int cameraId) {
        super(context);
        initHolder();
        selectCameraId(cameraId);
        startCamera();
    }

    /**
     * Unlike the other constructors, this one sets the orientation but does not call startCamera;
     * the preview starts only when startCamera is called.
     */
    public CameraView(Context context, int cameraId, int displayOrientation) {
        super(context);
        initHolder();
        selectCameraId(cameraId);
        setCameraDisplayOrientation(displayOrientation);
    }

    /**
     * Maps a facing constant such as CAMERA_FACING_FRONT to the index of the first camera with
     * that facing; when none matches, cameraId keeps its previous value.
     */
    private void selectCameraId(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);

            if (info.facing == cameraId) {
                this.cameraId = i;
                break;
            }
        }
    }

    private void initClipPath() {
        clipPath = new Path();
        // The circle is 104 dp across, centred at (radius, radius) so it fills the top-left square
        // of that size; e.g. at 2x density that is 208 px with radius 104 px.
        int radius = DeviceUtils.convertDpToPx(getContext(), 104)/2;
        clipPath.addCircle(radius, radius, radius, Path.Direction.CW);
        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    private void initHolder() {
        getHolder().addCallback(this);
        initClipPath();
    }

    private void openCamera(){
        // An already open camera is kept; if Camera.open throws because the camera is busy or
        // unavailable, camera stays null.
        if (camera != null) return;
        try {
            if (cameraId != null) {
                camera = Camera.open(cameraId);
            } else {
                camera = Camera.open();
            }
        } catch (RuntimeException e) {
            //camera not available
        }
    }

    private void onPreviewStarted() {

    }

    private void startPreview() {
        try {
            // The previewing flag makes repeated calls start the preview at most once.
            if (!previewing) {
                camera.startPreview();
                previewing = true;
                onPreviewStarted();
            }
        } catch (RuntimeException e) {
            //do nothing
        }
    }

    private void stopPreview() {
        if (previewing) {
            camera.stopPreview();
            previewing = false;
        }
    }

    public void captureImage(final Camera.PictureCallback callback) {
        if (camera != null && previewing) {
            try {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        callback.onPictureTaken(data, camera);
                    }
                });
            } catch (RuntimeException e) {
                // A thrown error, like a missing camera or inactive preview below, is reported as
                // a callback with null data and null camera.
                if (callback != null) {
                    callback.onPictureTaken(null, null);
                }
            }
        } else {
            if (callback != null) {
                callback.onPictureTaken(null, null);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Limits drawing to the circle and clears its pixels with the CLEAR transfer mode before
        // the children draw.
        canvas.clipPath(clipPath);
        canvas.drawPath(clipPath, clipPaint);
        setZOrderOnTop(true);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPreviewAndFreeCamera();
    }

    public void setCameraDisplayOrientation(int rotation) {
        if (cameraId != null) {
            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();

            int degrees = 0;
            try {
                android.hardware.Camera.getCameraInfo(cameraId, info);
                // Converts a Surface rotation constant to degrees; any other value leaves 0.
                switch (rotation) {
                    case Surface.ROTATION_0: degrees = 0; break;
                    case Surface.ROTATION_90: degrees = 90; break;
                    case Surface.ROTATION_180: degrees = 180; break;
                    case Surface.ROTATION_270: degrees = 270; break;
                }
            } catch (Exception e) {
                return;
            }

            int result;
            // Example: a front camera with sensor orientation 270 at rotation 90 gives
            // (270+90)%360 = 0, mirrored to 0; a back camera at 90 with rotation 270 gives
            // (90-270+360)%360 = 180.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;  // compensate the mirror
            } else {  // back-facing
                result = (info.orientation - degrees + 360) % 360;
            }
            // Stored so that startCamera can apply it to a camera opened later.
            this.displayOrientation = result;
            if (camera != null) {
                camera.setDisplayOrientation(result);
            }
        }
    }

    public void setCameraType(Integer cameraType) {
        // Switching releases the current camera before opening the newly selected one.
        if (cameraType == null) return;
        selectCameraId(cameraType);
        stopPreviewAndFreeCamera();
        startCamera();
    }

    public void startCamera() {
        openCamera();
        // Returns early with startPending set; the camera opened above stays open until the
        // surface is created.
        if (getHolder().getSurface() == null || !getHolder().getSurface().isValid()) {
            startPending = true;
            return;
        }
        if (camera != null) {
            try {
                camera.setDisplayOrientation(displayOrientation);
            } catch (Exception e) {
                //do nothing
            }
            try {
                camera.setPreviewDisplay(getHolder());
                startPreview();
            } catch (Exception e) {
                //do nothing
            }
        }
    }

    public void stopPreviewAndFreeCamera() {
        try {
            if (camera != null) {
                stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            //do nothing
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) {
            this.requestLayout();
        }
    }

    public void surfaceCreated(SurfaceHolder holder) {
        if (startPending) {
            startPending = false;
            startCamera();
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        stopPreviewAndFreeCamera();
    }
}
