/*
 * Runs one camera session on the legacy android.hardware.Camera API. onStart opens the first
 * camera whose facing matches the settings, picks the largest picture size and a focus mode, and
 * starts preview. Surface callbacks store the holder and post preview start or unbind to the
 * handler. Preview therefore begins from either onStart or surfaceCreated, whichever finds both an
 * open camera and a valid surface. Still capture reports JPEG bytes through onPictureTaken. Video
 * builds a MediaRecorder over the unlocked camera from a CamcorderProfile overlaid with settings,
 * and the previewing and capturing flags block a second start.
 */
package com.flipkart.shopsy.camera;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import com.flipkart.shopsy.utils.StringUtils;

import app.log.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Drives the legacy android.hardware.Camera API for preview, still capture and MediaRecorder
 * video. State such as settings, callback, handler, state, capturing and videoFile comes from
 * CameraController.
 */
public class CameraController2 extends CameraController {

  /**
   * Null before onStart, after onStop, and whenever no camera was opened.
   */
  private Camera camera;
  /**
   * Created in prepareMediaRecorder, then released and nulled in stopRecording.
   */
  private MediaRecorder mediaRecorder;
  /**
   * Last holder from surfaceCreated; onStart uses it to start preview when the surface already
   * exists.
   */
  private SurfaceHolder surfaceHolder;
  /**
   * Requested torch state; isFlashOn returns this flag, while setTorch applies it later on the
   * handler.
   */
  private boolean flashOn;
  /**
   * Set by selectCameraForFacing; it keeps its previous value when no camera matches.
   */
  private Integer cameraId;
  /**
   * Passed to findProfile only when a recording is prepared, so a change takes effect at the next
   * recording.
   */
  private String quality = "MAX_480P";
  /**
   * Raised just before preview starts and lowered by onStop, unbind or a failed start, so
   * canStartPreview refuses a second start.
   */
  private boolean previewing = false;

  public CameraController2(CameraCallback listener) {
    super(listener);
  }


  @Override
  protected void onStart() {
    // Tears down the previous camera so it is released before another is opened.
    if (isReady()) {
      onStop();
    }


    if (selectCameraForFacing(getCameraId(settings.facing))) {

      if(cameraId == null){
        callback.onCameraError(new CameraException(new Exception("Error Finding camera with facing " + settings.facing),
                "CAMERA_FACING_NOT_FOUND"));
        return;
      }
      camera = Camera.open(cameraId);

      // Picture size and focus mode go into the inherited parameters and are written back in one
      // setParameters call.
      parameters = camera.getParameters();
      CameraSize selectedPictureSize = selectPictureSize(parameters.getSupportedPictureSizes());
      if (selectedPictureSize != null) {
        parameters.setPictureSize(selectedPictureSize.width, selectedPictureSize.height);
      }

      applyFocusMode(parameters);
      camera.setParameters(parameters);

      // Uses the sensorOrientation that selectCameraForFacing recorded for this camera.
      int displayRotation = computeSensorToViewOffset();
      camera.setDisplayOrientation(displayRotation);
      // If surfaceCreated has not run yet, surfaceHolder is null and preview starts later from
      // surfaceCreated instead.
      startPreview2(surfaceHolder);
    } else {
      callback.onCameraError(new CameraException(new Exception("Error Finding camera with facing " + settings.facing),
              "CAMERA_FACING_NOT_FOUND"));
    }
  }

  private void startPreview2(SurfaceHolder holder) {
    if (!canStartPreview(holder)) {
      return;
    }
    try {
      // Raised before the calls; an IOException lowers it again and reports
      // REASON_FAILED_TO_START_PREVIEW.
      previewing = true;
      if(camera != null) {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
      }

    } catch (IOException e) {
      previewing = false;
      callback.onCameraError(new CameraException(e, "REASON_FAILED_TO_START_PREVIEW"));
    }
  }


  /**
   * Returns the size with the largest pixel area, or null after reporting REASON_SIZE_LIST_EMPTY
   * when StringUtils.isEmpty accepts the list. For 640x480, 1920x1080 and 1280x720 it returns
   * 1920x1080. The strict comparison keeps the earlier of two equal areas.
   */
  private CameraSize selectPictureSize(List<Camera.Size> sizeList) {
    if(StringUtils.isEmpty(sizeList)){
        callback.onCameraError(new CameraException(new Exception("Error Selecting Sizes "), "REASON_SIZE_LIST_EMPTY"));
        return null;
    }
    CameraSize selectedSized = null;
    if (sizeList != null && sizeList.size() > 0) {
      selectedSized = new CameraSize(sizeList.get(0).width, sizeList.get(0).height);
      for (Camera.Size size : sizeList) {
        if (selectedSized.width * selectedSized.height < size.width * size.height) {
          selectedSized = new CameraSize(size.width, size.height);
        }
      }
    }
    return selectedSized;
  }

  /**
   * Takes the first index whose facing equals the given constant and records its sensor
   * orientation. With no match it returns false and leaves cameraId and sensorOrientation as they
   * were.
   */
  private boolean selectCameraForFacing(int facing) {
    Camera.CameraInfo info = new Camera.CameraInfo();
    int numberOfCameras = Camera.getNumberOfCameras();
    for (int i = 0; i < numberOfCameras; i++) {
      Camera.getCameraInfo(i, info);
      if (info.facing == facing) {
        sensorOrientation = info.orientation;
        cameraId = i;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void onStop() {
    if (camera != null) {
      // Separate try blocks let release run even if stopPreview throws; the fields are cleared
      // either way.
      try {
        camera.setPreviewCallbackWithBuffer(null);
        camera.stopPreview();
      } catch (Exception e) {
        Logger2.printStackTrace(e);
      }
      try {
        camera.release();
      } catch (Exception e) {
        Logger2.printStackTrace(e);
      }
    }
    camera = null;
    previewing = false;
  }

  @Override
  protected void captureImage(){
    Logger2.debug("CameraController", "capturePicture: performing. " + capturing);
    // capturing stays set until onPictureTaken clears it, so calls made while a picture is pending
    // return early.
    if (capturing) {
      return;
    }
    capturing = true;
    // The output rotation is written before takePicture, so the JPEG is saved in that orientation.
    int rotation = computeSensorToOutputOffset();
    if(camera != null) {
      Camera.Parameters parameters = camera.getParameters();
      parameters.setRotation(rotation);
      camera.setParameters(parameters);
      // Only the JPEG callback is given; the nulls skip the shutter, raw and postview callbacks.
      camera.takePicture(null, null, null,
              (data, camera1) -> CameraController2.this.onPictureTaken(data, camera1));
    }
  }

  private void onPictureTaken(byte[] data, Camera camera) {
    capturing = false;
    callback.onPictureTaken(data);
  }

  @Override
  public void setFacing(String facing) {
    if (settings.facing.equals(facing)) {
      return;
    }
    // cameraId changes before restart, and settings.facing changes after it. A facing with no
    // matching camera changes nothing.
    if (selectCameraForFacing(getCameraId(facing))) {
      restart();
      settings.facing = facing;
    }
  }

  @Override
  public void setQuality(String quality) {
    // Stored only, with no restart, because it is read when the next recording is prepared.
    if (!this.quality.equals(quality)) {
      this.quality = quality;
    }
  }

  @Override
  public void setVideoBitrate(Integer videoBitrate){
    // These setters only write settings; prepareMediaRecorder uses each non-null value in place of
    // the matching profile value.
    if (!Objects.equals(settings.videoBitrate, videoBitrate)) {
      settings.videoBitrate = videoBitrate;
    }
  }
  @Override
  public void setVideoFrameRate(Integer videoFrameRate){
    if (!Objects.equals(settings.videoFrameRate, videoFrameRate)) {
      settings.videoFrameRate = videoFrameRate;
    }
  }

  @Override
  public void setVideoOutputFormat(Integer videoOutputFormat){
    if (!Objects.equals(settings.videoOutputFormat, videoOutputFormat)) {
      settings.videoOutputFormat = videoOutputFormat;
    }
  }

  @Override
  public void setAudioBitrate(Integer audioBitrate){
    if (!Objects.equals(settings.audioBitrate, audioBitrate)) {
      settings.audioBitrate = audioBitrate;
    }
  }

  @Override
  public void setAudioChannels(Integer audioChannels){
    if (!Objects.equals(settings.audioChannels, audioChannels)) {
      settings.audioChannels = audioChannels;
    }
  }

  @Override
  public void setAudioEncoder(Integer audioEncoder){
    if (!Objects.equals(settings.audioEncoder, audioEncoder)) {
      settings.audioEncoder = audioEncoder;
    }
  }

  @Override
  public boolean isFlashOn() {
    return flashOn;
  }

  @Override
  protected void startRecording(File videoFile) {
    // Step 1: Unlock and set camera to MediaRecorder
    prepareMediaRecorder();

    try {
      if(mediaRecorder != null) {
        // prepare must follow all configuration and precede start; a failure in either goes to
        // stopCapturingVideo instead of being thrown.
        mediaRecorder.prepare();
        mediaRecorder.start();
        // Posted to the handler rather than called inline.
        handler.post(callback::onRecordingStarted);
      }
    } catch (Exception e) {
      Logger2.error("CameraController", "Error while starting MediaRecorder. Swallowing.", e);
      stopCapturingVideo();
    }
  }

  @Override
  protected void stopRecording() {
    if (mediaRecorder != null) {
      mediaRecorder.stop();
      mediaRecorder.release();
      mediaRecorder = null;
    }
    // Reported once and then cleared, so a repeated call does not report the same file again.
    if (videoFile != null) {
      callback.onVideoTaken(videoFile);
      videoFile = null;
    }
  }


  /**
   * Configures in the order MediaRecorder requires: camera and sources, then output format, then
   * video and audio parameters, then the output file. Each value comes from settings when
   * non-null, otherwise from the profile for quality and cameraId.
   */
  private void prepareMediaRecorder() {
    mediaRecorder = new MediaRecorder();

    if (camera != null) {
      Camera.Parameters params = camera.getParameters();
      params.set("cam_mode", 1);
      camera.setParameters(params);
      // Unlocking lets the recorder take the camera through setCamera below.
      camera.unlock();
    }

    mediaRecorder.setCamera(camera);

    // Step 2: Set sources
    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

    // The audio source is set only for session type VIDEO, ignoring case; the audio settings below
    // use the same test, so they are never set without a source.
    if(getSessionType().equalsIgnoreCase("VIDEO")){
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
    }

    // Step 3: Set a CamcorderProfile
    if(cameraId != null) {
      CamcorderProfile profile = findProfile(quality, cameraId);
      // Defaults to MPEG_4 when settings leave the format null.
      mediaRecorder.setOutputFormat(settings.videoOutputFormat != null ? settings.videoOutputFormat : MediaRecorder.OutputFormat.MPEG_4);

      mediaRecorder.setVideoFrameRate(settings.videoFrameRate != null? settings.videoFrameRate: profile.videoFrameRate);
      // Video size always comes from the profile; no setting overrides it.
      mediaRecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
      mediaRecorder.setVideoEncodingBitRate(settings.videoBitrate != null? settings.videoBitrate: profile.videoBitRate);
      mediaRecorder.setVideoEncoder(settings.videoEncoder != null ? settings.videoEncoder : profile.videoCodec);

      if(getSessionType().equalsIgnoreCase("VIDEO")) {
        mediaRecorder.setAudioEncodingBitRate(settings.audioBitrate != null ? settings.audioBitrate : profile.audioBitRate);
        mediaRecorder.setAudioChannels(settings.audioChannels != null ? settings.audioChannels : profile.audioChannels);
        mediaRecorder.setAudioSamplingRate(settings.audioSamplingRate != null ? settings.audioSamplingRate : profile.audioSampleRate);
        mediaRecorder.setAudioEncoder(settings.audioEncoder != null ? settings.audioEncoder : profile.audioCodec);
      }
    }

    // Uses the same offset as still capture.
    mediaRecorder.setOrientationHint(computeSensorToOutputOffset());

    // Step 4: Set output file
    if (videoFile != null) {
      mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
    }

    // Step 6: Set max duration (given in seconds)
    Long maxDuration = settings.maxVideoDuration;
    if (maxDuration != null){
      // Settings hold seconds, so 30 becomes 30000 milliseconds, cast to int.
      mediaRecorder.setMaxDuration((int) TimeUnit.SECONDS.toMillis(maxDuration));
    }

    mediaRecorder.setOnInfoListener((mr, what, extra) -> {
      onRecorderInfo(mr, what, extra);
    });
  }

  private void onRecorderInfo(MediaRecorder mr, int what, int extra) {
    // Hitting the duration or file-size limit ends the recording; other info codes are ignored.
    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED
            || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
      stopCapturingVideo();
    }
  }

  @Override
  public void setFlash(boolean flashOn) throws Exception {
    if (this.flashOn == flashOn) {
      return;
    }

    this.flashOn = flashOn;

    // The flag changes at once, and the torch mode is applied later on the handler, only if a
    // camera is open then.
    handler.post(() -> CameraController2.this.setTorch(flashOn));


  }

  @Override
  public void setSessionType(String sessionType) {
    // A different session type restarts the camera; an equal value is ignored.
    if (!this.settings.sessionType.equals(sessionType)) {
      this.settings.sessionType = sessionType;
      restart();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    this.surfaceHolder = holder;
    // The posted start proceeds only if canStartPreview finds the camera ready.
    handler.post(() -> CameraController2.this.startPreviewOnSurface(holder));

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Recording stops at once, before the surface goes away; the preview unbind is posted to the
    // handler.
    stopCapturingVideo();
    handler.post(this::unbindSurfaceView);
  }

  public void unbindSurfaceView() {
    if(camera != null){
      try {
        camera.stopPreview();
        camera.setPreviewDisplay(null);
      } catch (IOException e) {
        Logger2.error("CameraController", "Error unbindSurfaceView. Swallowing.", e);
      }
      // Lowered so preview can start again on a new surface.
      previewing = false;
    }
  }

  private void setTorch(boolean flashOn) {
    if (camera == null) {
      return;
    }
    Camera.Parameters parameters = camera.getParameters();
    parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    camera.setParameters(parameters);
  }

  private void startPreviewOnSurface(SurfaceHolder holder) {
    startPreview2(holder);
  }

  /**
   * Picks the first supported mode in this order: continuous video (only when settings.facing
   * equals VIDEO), continuous picture, infinity, then fixed. If none of these is supported, or
   * there is no list, the current mode stays.
   */
  private void applyFocusMode(Camera.Parameters params) {
    List<String> supported = params.getSupportedFocusModes();
    if (supported == null || supported.isEmpty()) return;

    if ("VIDEO".equals(settings.facing) && supported.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
    } else if (supported.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    } else if (supported.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
    } else if (supported.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
      params.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
    }
  }

  /**
   * Requires state to be neither -1 nor 0, and a camera to be open.
   */
  private boolean isReady() {
    return state != -1 && state != 0 && camera != null;
  }


  private boolean canStartPreview(SurfaceHolder holder) {
    return isReady() && holder != null && holder.getSurface() != null && holder.getSurface().isValid() && !previewing;
  }
}
