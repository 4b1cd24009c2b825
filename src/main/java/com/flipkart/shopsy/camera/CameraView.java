/*
 * A frame layout that hosts a SurfaceView, creates one camera controller once camera and storage
 * permissions are held, and forwards surface events and user actions to it. It is also the
 * controller's callback: pictures arrive as bytes and are written to the file given to
 * capturePicture. Every result and error is re-posted to the main looper, so the registered
 * listener runs on the UI thread. Most public methods do nothing or return false while no
 * controller exists.
 */
package com.flipkart.shopsy.camera;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.permissions.PermissionResolver;
import com.flipkart.shopsy.permissions.PermissionType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraView extends FrameLayout implements SurfaceHolder.Callback, CameraCallback {

    private SurfaceView surfaceView;
    private CameraController controller;
    private SurfaceHolder surfaceHolder;
    private CameraListener listener;
    private File outputFile;
    /**
     * Main-looper handler that carries every listener callback onto the UI thread.
     */
    private Handler handler;
    private static final String VIDEO_MODE = "VIDEO";

    public CameraView(Context context) {
        super(context);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Photo sessions need camera and write-storage permission, and "VIDEO" also needs audio
     * recording; any other session type is checked like photo.
     */
    public static boolean hasCameraPermission(Context context, String sessionType) {
        if (!PermissionResolver.hasPermission(context, PermissionType.CAMERA)) {
            return false;
        }
        if (!PermissionResolver.hasPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        if (VIDEO_MODE.equals(sessionType) && !PermissionResolver.hasPermission(context, PermissionType.RECORD_AUDIO)) {
            return false;
        }
        return true;
    }

    /**
     * The handler and surface callback are set before initializeCamera, so surface events that
     * arrive later reach the controller.
     */
    private void initView(Context context) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.camera_2_view_layout, this);
        handler = new Handler(Looper.getMainLooper());
        surfaceView = (SurfaceView) frameLayout.findViewById(R.id.mSurfaceView);
        surfaceView.getHolder().addCallback(this);
        initializeCamera(context);
    }

    /**
     * An unwritable file fails before the controller is touched, and the error is reported only
     * when a listener is set. Otherwise the file is kept for onPictureTaken(byte[]) to write, and
     * the result is the controller's queued-or-not answer.
     */
    public boolean capturePicture(File outputFile) {
        if (!outputFile.canWrite()) {
            if (listener != null) {
                onCameraError(new CameraException(new IOException("imageFile.canWrite() is false " + outputFile.getAbsolutePath()), "REASON_FILE_CREATION_FAILED"));
            }
            return false;
        }

        this.outputFile = outputFile;
        if (controller != null) {
            return controller.capturePicture();
        }

        return false;
    }

    /**
     * Creates at most one controller, and only when photo permissions are held, so it can be
     * called again after they are granted. It passes the holder kept by surfaceCreated, which is
     * still null if the surface does not exist yet.
     */
    public void initializeCamera(Context context) {
        if (controller == null && hasCameraPermission(getContext(), "PHOTO")) {
            controller = new CameraController2(this);

            if (context instanceof Activity) {
                // Uses the activity's display rotation index; with a non-activity context the
                // controller keeps its default rotation of 0.
                controller.setRotation(((Activity) context).getWindowManager().getDefaultDisplay().getRotation());
            }
            controller.surfaceCreated(surfaceHolder);
        }
    }

    /***
     * Check whether the flash is on.
     */
    public boolean isFlashOn() {
        return controller != null && controller.isFlashOn();
    }

    /**
     * Errors can come from the camera thread, so they are re-posted to the main thread; with no
     * listener they are dropped.
     */
    @Override
    public void onCameraError(Throwable error) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCameraError(error);
                }
            }
        });
    }

    @Override
    public void onPictureTaken(File imageFile) {
        // Pictures are delivered through onPictureTaken(byte[])
    }

    /**
     * Replaces any existing file with the given bytes. A write failure is reported as an error and
     * no picture callback follows; with no outputFile nothing is written or reported.
     */
    @Override
    public void onPictureTaken(final byte[] data) {

        if (outputFile != null) {
            if (outputFile.exists()) {
                outputFile.delete();
            }
        }
        try {
            if (outputFile != null) {
                String absoulte = outputFile.getPath();
                FileOutputStream fos = new FileOutputStream(absoulte);
                fos.write(data);
                fos.close();
            }
        } catch (IOException e) {
            onCameraError(e);
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && outputFile != null) {
                    listener.onPictureTaken(outputFile);
                }
            }
        });
    }

    @Override
    public void onRecordingStarted() {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordingStarted();
                }
            }
        });
    }

    @Override
    public void onVideoTaken(final File file) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoTaken(file);
                }
            }
        });
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    public void setFacing(String facing) {
        if (controller != null) {
            controller.setFacing(facing);
        }
    }

    /**
     * Any failure while setting the flash is reported as a CameraException with reason
     * "PARAMER_SET_FAIL".
     */
    public void setFlash(boolean flashEnabled) {
        if (controller != null) {
            try {
                controller.setFlash(flashEnabled);
            } catch (Exception e) {
                onCameraError(new CameraException(new Exception("Unable to set flash with message:" + e.getMessage()), "PARAMER_SET_FAIL"));
            }
        }
    }

    /***
     * Set maximum duration that you want to allow the camera session to record a video for.
     */
    public void setMaxVideoDuration(Long maxDurationInMilliseconds) {
        if (controller != null) {
            controller.setMaxVideoDuration(maxDurationInMilliseconds);
        }
    }

    /***
     * Sets the camera to either capture a Photo
     * or record a Video.
     */
    public void setSessionType(String sessionType) {
        Context context = getContext();
        if (controller != null && context != null) {
            // Get the current session type
            String currentSessionType = controller.getSessionType();
            if (currentSessionType.equals(sessionType)) {
                // No change in mode
                return;
            } else if (hasCameraPermission(context, sessionType)) {
                // Permission available. Change the mode.
                controller.setSessionType(sessionType);
            } else {
                // Permission is not available. Reset everything.
                stop();
            }
        }
    }

    /**
     * Keeps the surface view's visibility in step with this frame.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        surfaceView.setVisibility(visibility);
    }

    public void start() {
        if (controller != null) {
            controller.startPreview();
        }
    }

    /**
     * False when there is no controller, or when the controller rejects the file or its current
     * state.
     */
    public boolean startCapturingVideo(File videoFile) {
        return controller != null && controller.captureVideo(videoFile);
    }

    public void stop() {
        if (controller != null) {
            controller.stopPreview();
        }
    }

    public void stopCapturingVideo() {
        if (controller != null) {
            controller.stopCapturingVideo();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (controller != null) {
            controller.surfaceChanged(holder, format, width, height);
        }
    }

    /**
     * Stores the holder so that a controller created later by initializeCamera can receive it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        if (controller != null) {
            controller.surfaceCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (controller != null) {
            controller.surfaceDestroyed(holder);
        }
    }
}
