/*
 * Drives a camera session on its own background looper thread. Public calls such as startPreview,
 * stopPreview, restart, capturePicture and captureVideo check or set flags on the caller's thread
 * and post the real work to that thread, where subclasses implement onStart, onStop, captureImage
 * and the recording hooks. Posted steps run one at a time in post order. The state field orders
 * the lifecycle as stopping, stopped, starting, started, and guards compare it numerically. Errors
 * from posted work, and uncaught exceptions on the thread, go to the callback's onCameraError.
 */
package com.flipkart.shopsy.camera;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import app.crash.CrashLogger;
import app.log.Logger2;

import java.io.File;
import java.io.FileNotFoundException;

import config.CameraConfig;

public abstract class CameraController implements SurfaceHolder.Callback {

    protected final Handler handler;
    protected final CameraCallback callback;
    protected Camera.Parameters parameters;
    protected CameraConfig settings;
    protected File videoFile;
    /**
     * Set by captureVideo and cleared by stopCapturingVideo on the caller's thread, so it changes
     * as soon as the request is made, before the posted work runs.
     */
    protected boolean recording;
    /**
     * Holds one of the STATE_ constants; their values -1, 0, 1, 2 are ordered so that state >
     * STATE_STOPPED means starting or started and state <= STATE_STOPPED means stopping or
     * stopped.
     */
    protected int state = 0;
    protected boolean capturing;
    private static final int STATE_STOPPING = -1;
    protected static final int STATE_STOPPED = 0;
    protected static final int STATE_STARTING = 1;
    protected static final int STATE_STARTED = 2;
    protected int rotation;
    protected int displayDegrees;
    protected int sensorOrientation;

    CameraController(final CameraCallback callback) {

        this.callback = callback;

        final HandlerThread cameraThread = new HandlerThread(CameraController.class.getSimpleName());
        cameraThread.start();

        this.handler = new Handler(cameraThread.getLooper());

        // Exceptions that escape a task on the camera thread are logged and forwarded to the
        // callback instead of going unreported.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (thread, ex) -> reportUncaught(callback, thread, ex);
        settings = new CameraConfig();
        cameraThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
    }

    private static void reportUncaught(CameraCallback callback, Thread thread, Throwable ex) {
        CrashLogger.logException(ex);
        callback.onCameraError(ex);
    }

    /**
     * Runs on the camera thread. It stops any recording, where a failure is only logged, then
     * stops the camera if it was starting or started, then starts it again. An exception from
     * onStop or onStart goes to the callback and leaves state at the step that failed.
     */
    private void restartInternal() {
        Logger2.debug("Restart: executing. Needs stopping:" + (state > STATE_STOPPED) + " " + stateName());

        if (recording) {
            try {
                stopRecording();
            } catch (Exception ex) {
                Logger2.printStackTrace(ex);
            }
            recording = false;
        }

        try {
            if (state > STATE_STOPPED) {
                state = STATE_STOPPING;
                onStop();
                state = STATE_STOPPED;
                Logger2.debug("Restart: stopped. " + stateName());
            }


            Logger2.debug("Restart: about to start. State:" + stateName());
            state = STATE_STARTING;
            onStart();
            state = STATE_STARTED;
            Logger2.debug("Restart: returned from start. Dispatching. State:" + stateName());
        } catch (Exception ex) {
            callback.onCameraError(ex);
        }
    }

    private String stateName() {
        switch (state) {

            case STATE_STOPPING:
                return "STATE_STOPPING";

            case STATE_STOPPED:
                return "STATE_STOPPED";

            case STATE_STARTING:
                return "STATE_STARTING";

            case STATE_STARTED:
                return "STATE_STARTED";
        }
        return "null";
    }

    /**
     * Returns false without posting when capturing is set, when recording on a camera whose
     * parameters report no video snapshot support, or when the camera is not fully started. True
     * only means the capture was queued; failures arrive later through onCameraError.
     */
    public boolean capturePicture() {

        if (capturing) {
            return false;
        }

        // Check if the video is being recorded
        if (recording) {
            // Video is being recorded.
            // Check if video snapshot is supported.
            // Return false, if video snapshot is not supported.
            if (parameters != null && !parameters.isVideoSnapshotSupported()) {
                return false;
            }
        }

        if (state < STATE_STARTED) {
            return false;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    captureImage();
                } catch (Exception ex) {
                    callback.onCameraError(ex);
                }
            }
        });

        return true;
    }

    /**
     * An unwritable file is reported as an error and rejected first; a camera that is not started,
     * or a recording already in progress, then returns false without reporting. The flag is set
     * before posting, so a second call right after also returns false.
     */
    public boolean captureVideo(final File videoFile) {

        if (!videoFile.canWrite()) {
            callback.onCameraError(new CameraException(new FileNotFoundException(), "REASON_FILE_CREATION_FAILED"));
            return false;
        }
        if (state < STATE_STARTED) {
            return false;
        }

        if (recording) {
            return false;
        }
        recording = true;

        this.videoFile = videoFile;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    startRecording(videoFile);
                } catch (Exception ex) {
                    callback.onCameraError(ex);
                }
            }
        });

        return true;
    }

    /**
     * Adds rotation to the sensor orientation for back cameras and subtracts it for front ones,
     * wrapping into 0..359; for example, a back camera with sensorOrientation 90 and rotation 0
     * gives 90.
     */
    protected final int computeSensorToOutputOffset() {
        if ("FRONT".equals(settings.facing)) {
            return (sensorOrientation - rotation + 360) % 360;
        } else {
            return (sensorOrientation + rotation) % 360;
        }
    }

    /**
     * Example: a back camera with sensorOrientation 90 and displayDegrees 0 gives 90; a front
     * camera with 270 and 90 gives (360 - 360 % 360) % 360 = 0, the outer modulo turning 360 into
     * 0.
     */
    protected final int computeSensorToViewOffset() {
        if ("FRONT".equals(settings.facing)) {
            return (360 - (sensorOrientation + displayDegrees) % 360) % 360;
        } else {
            return (sensorOrientation - displayDegrees + 360) % 360;
        }
    }

    /**
     * The cases fall through on purpose. "MAX_1080P" on a camera without 1080p but with 720p
     * returns the 720p profile, and an unknown string, or no supported size, ends at QUALITY_LOW.
     */
    CamcorderProfile findProfile(String profile, int cameraId) {
        // Each capped quality falls back to the next lower one the camera supports
        switch (profile) {
            case "HIGHEST":
                return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            case "MAX_2160P":
                if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_2160P)) {
                    return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_2160P);
                }
            case "MAX_1080P":
                if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P)) {
                    return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P);
                }
            case "MAX_720P":
                if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P)) {
                    return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
                }
            case "MAX_480P":
                if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
                    return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
                }
            case "MAX_QVGA":
                if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_QVGA)) {
                    return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_QVGA);
                }
            case "LOWEST":
            default:
                return CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
        }
    }

    /**
     * Drops tasks still queued on the camera thread; a task that is already running finishes.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    protected abstract void captureImage() throws Exception;

    /**
     * "FRONT" maps to the front-facing constant and every other string returns 0.
     */
    public int getCameraId(String mFacing) {
        switch (mFacing) {
            case "FRONT":
                return Camera.CameraInfo.CAMERA_FACING_FRONT;
            default:
                return 0;
        }
    }

    public String getSessionType() {
        return settings.sessionType;
    }

    public abstract boolean isFlashOn();

    protected abstract void onStart() throws Exception;

    protected abstract void onStop() throws Exception;

    protected abstract void startRecording(File videoFile) throws Exception;

    protected abstract void stopRecording() throws Exception;

    /**
     * Queues restartInternal so the restart runs after any start, stop or capture already posted.
     */
    public void restart() {
        Logger2.debug("Restart:", "posting runnable");
        handler.post(this::restartInternal);
    }

    public abstract void setAudioBitrate(Integer audioBitRate);

    public abstract void setAudioChannels(Integer audioChannels);

    public abstract void setAudioEncoder(Integer audioEncoder);

    public abstract void setFacing(String facing);

    public abstract void setFlash(boolean flashEnabled) throws Exception;

    public abstract void setQuality(String quality);

    public abstract void setSessionType(String sessionType);

    public abstract void setVideoBitrate(Integer videoBitRate);

    public abstract void setVideoFrameRate(Integer videoFrameRate);

    public abstract void setVideoOutputFormat(Integer videoOutputFormat);

    public void setMaxVideoDuration(Long maxVideoDuration) {
        settings.maxVideoDuration = maxVideoDuration;
    }

    /**
     * Converts the rotation index 0, 1, 2, 3 into 0, 90, 180, 270 degrees; any other value leaves
     * displayDegrees at 0.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        displayDegrees = 0;
        switch (rotation) {
            case 0:
                displayDegrees = 0;
                break;
            case 1:
                displayDegrees = 90;
                break;
            case 2:
                displayDegrees = 180;
                break;
            case 3:
                displayDegrees = 270;
                break;
        }
    }

    /**
     * A posted start is ignored while starting or started. If onStart throws, the error goes to
     * the callback and state falls back to STATE_STOPPED, so a later call can try again.
     */
    public final void startPreview() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("Start: executing. State:" + stateName());
                if (state >= STATE_STARTING) {
                    return;
                }

                state = STATE_STARTING;
                Logger2.debug("Start: about to call onStart()" + stateName());
                try {
                    onStart();
                } catch (Exception ex) {
                    callback.onCameraError(ex);
                    state = STATE_STOPPED;
                    return;
                }
                state = STATE_STARTED;
            }
        });
    }

    /**
     * Clears the flag at once so captureVideo can accept a new file, then posts stopRecording to
     * the camera thread.
     */
    public void stopCapturingVideo() {
        recording = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    stopRecording();
                } catch (Exception e) {
                    callback.onCameraError(e);
                }
            }
        });
    }

    /**
     * Ignored when already stopped or stopping; state ends at STATE_STOPPED even when onStop
     * throws, after the error is reported.
     */
    public final void stopPreview() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger2.debug("Stop: executing. State:" + stateName());
                if (state <= STATE_STOPPED) {
                    return;
                }
                state = STATE_STOPPING;
                Logger2.debug("Stop: about to call onStop() ");
                try {
                    onStop();
                } catch (Exception ex) {
                    callback.onCameraError(ex);
                }
                state = STATE_STOPPED;
            }
        });
    }
}
