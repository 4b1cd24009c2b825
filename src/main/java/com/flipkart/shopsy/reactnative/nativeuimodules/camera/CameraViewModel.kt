/*
 * Bridges a camera view to a CameraController2 instance. It keeps capture settings in cameraConfig
 * and forwards configuration and SurfaceHolder events to the controller. Controller callbacks
 * become CameraState values posted to a LiveData that observers read. For video,
 * startCapturingVideo resolves an output file, builds a CountDownTimer and asks the controller to
 * record; onRecordingStarted then starts the timer and, for VIDEO_ONLY sessions, an audio player,
 * and stopCapturingVideo is called when either the timer finishes or the player ends. onVideoTaken
 * cancels the timer, releases the player and reports the file, so storage, session type and audio
 * options need to be set before a capture starts.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.camera

import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceHolder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.media3.MediaItem
import com.facebook.react.bridge.ReactContext
import com.flipkart.media.core.player.CustomMediaPlayer
import com.flipkart.shopsy.camera.CameraCallback
import com.flipkart.shopsy.camera.CameraController
import com.flipkart.shopsy.camera.CameraController2
import com.flipkart.shopsy.camera.CameraException
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.permissions.PermissionResolver
import com.flipkart.shopsy.permissions.PermissionType
import com.flipkart.shopsy.utils.CameraUtils
import com.flipkart.shopsy.utils.MediaFileUtils
import com.google.android.exoplayer2.Player
import config.CameraConfig
import app.model.legacy.Record
import java.io.File
import java.io.IOException

class CameraViewModel(private val context: Context) : CameraCallback {
    val cameraConfig = CameraConfig()
    private val cameraController: CameraController = CameraController2(this)
    /**
     * Length in milliseconds of the current recording, set by initTimer and reported as the first
     * Recording state.
     */
    private var recordTime = DEFAULT_DURATION
    /**
     * Tick spacing in milliseconds for the countdown; it is only read when initTimer builds a
     * timer, so a change applies from the next recording.
     */
    private var callbackInterval = 1000L
    private var audioOptions: MediaItem? = null
    private var mediaPlayer: CustomMediaPlayer? = null
    /**
     * Bound to the looper of the thread that constructs this object; player acquire and release
     * are both posted here.
     */
    private val mediaPlayerHandler = Handler()
    /**
     * Written with postValue, so it can be set from any thread; observers receive only the latest
     * of several quick posts.
     */
    private val state = MutableLiveData<CameraState>()
    private var timer: CountDownTimer? = null

    /**
     * Returns a writable file path built from cameraConfig, or null when the file cannot be
     * created or is not writable. When folder is null or empty, that value itself is returned, and
     * callers treat it as no path.
     */
    private fun getInputFilePath(): String? {
        if (TextUtils.isEmpty(cameraConfig.folder)) {
            return cameraConfig.folder
        }
        val imageFile: File = try {
            MediaFileUtils.createFile(context, cameraConfig.storageType, cameraConfig.folder, cameraConfig.fileName)
        } catch (e: IOException) {
            return null
        }
        return if (imageFile.canWrite()) imageFile.path else null
    }

    /**
     * Takes a player from the application's shared provider and keeps it paused until recording
     * starts; reaching STATE_ENDED stops the video, so the track length also bounds the capture.
     */
    private fun initialisePlayer(audioOptions: MediaItem) {
        mediaPlayer = (context.applicationContext as FlipkartApplication).mediaResourceProvider
            .acquirePlayer(3, audioOptions, {}, null)
        mediaPlayer?.pause()
        mediaPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playbackState == Player.STATE_ENDED) {
                    stopCapturingVideo()
                }
            }
        })
    }

    private fun initializeAudioPlayer(audioOptions: MediaItem) {
        mediaPlayerHandler.post { initialisePlayer(audioOptions) }
    }

    /**
     * A null path becomes File(""), which is not writable, so the error branch reports
     * REASON_FILE_CREATION_FAILED instead of capturing.
     */
    fun capturePicture(): Boolean {
        val imageFile = File(getInputFilePath() ?: "")
        if (imageFile.canWrite()) {
            return cameraController.capturePicture()
        }
        onCameraError(CameraException(IOException("imageFile.canWrite() is false " + imageFile.absolutePath), "REASON_FILE_CREATION_FAILED"))
        return false
    }

    /**
     * Camera permission is always required, write storage only for the
     * EXTERNAL_STORAGE_FLIPKART_FOLDER storage type, and audio only when sessionType is VIDEO.
     * Each failure posts the same PERMISSION_NOT_GRANTED error and returns false.
     */
    fun hasCameraPermission(): Boolean {
        if (!PermissionResolver.hasPermission(context, PermissionType.CAMERA)) {
            setCameraState(CameraState.CameraError("PERMISSION_NOT_GRANTED"))
            return false
        } else if (cameraConfig.storageType == "EXTERNAL_STORAGE_FLIPKART_FOLDER" && !PermissionResolver.hasPermission(context, PermissionType.WRITE_EXTERNAL_STORAGE)) {
            setCameraState(CameraState.CameraError("PERMISSION_NOT_GRANTED"))
            return false
        } else if ("VIDEO" != cameraConfig.sessionType || PermissionResolver.hasPermission(context, PermissionType.RECORD_AUDIO)) {
            return true
        } else {
            setCameraState(CameraState.CameraError("PERMISSION_NOT_GRANTED"))
            return false
        }
    }

    /**
     * Recording length is the smaller of maxDuration and the player's duration, and the duration
     * is only read for VIDEO_ONLY sessions; with maxDuration 60000 and a 45000 ms track,
     * recordTime is 45000. Without a maxDuration the default 30000 is used even when a track
     * length is known.
     */
    fun initTimer() {
        val maxDuration = cameraConfig.maxDuration
        var duration: Long? = null
        if ("VIDEO_ONLY" == cameraConfig.sessionType) {
            duration = mediaPlayer?.duration
        }
        if (duration == null || maxDuration == null) {
            recordTime = maxDuration ?: DEFAULT_DURATION
        } else {
            recordTime = Math.min(maxDuration, duration)
        }
        setMaxVideoDuration(recordTime)
        timer = object : CountDownTimer(recordTime, callbackInterval) {
            override fun onFinish() {
                stopCapturingVideo()
            }

            // With a 1000 ms interval, a tick at 1000 ms left gives timeRemaining 0, so no update
            // is posted for the final second; onFinish then stops recording.
            override fun onTick(millisUntilFinished: Long) {
                val timeRemaining = millisUntilFinished - callbackInterval
                if (timeRemaining > 0) {
                    setCameraState(CameraState.Recording(millisUntilFinished))
                }
            }
        }
    }

    /**
     * Reads the last dispatched state; a value handed to postValue but not yet delivered is not
     * seen here.
     */
    fun isCapturing(): Boolean {
        return state.value is CameraState.Recording
    }

    fun isFlashOn(): Boolean {
        return cameraController.isFlashOn()
    }

    fun observeState(owner: LifecycleOwner, observer: Observer<CameraState>) {
        state.observe(owner, observer)
    }

    override fun onCameraError(throwable: Throwable) {
        // A CameraException's reason code becomes the error text; any other throwable uses its
        // message, which can be null.
        setCameraState(CameraState.CameraError(if (throwable is CameraException) throwable.reason else throwable.message))
    }

    /**
     * Called when the view is hidden: an active recording is stopped first, then the preview, and
     * the flash is switched off.
     */
    fun onPause() {
        if (isCapturing()) {
            stopCapturingVideo()
        }
        cameraController.stopPreview()
        setFlash(false)
    }

    // Raw picture bytes are not used; results are delivered as files.
    override fun onPictureTaken(picture: ByteArray) {
    }

    override fun onPictureTaken(picture: File) {
        setCameraState(CameraState.PictureTaken(picture))
    }

    /**
     * The timer and player start only once the controller reports that recording began, so the
     * countdown and audio follow the actual capture.
     */
    override fun onRecordingStarted() {
        timer?.start()
        if ("VIDEO_ONLY" == cameraConfig.sessionType) {
            mediaPlayer?.play()
        }
        setCameraState(CameraState.Recording(recordTime))
    }

    /**
     * The preview starts only when the device reports a camera; otherwise CAMERA_NOT_FOUND is
     * posted.
     */
    fun onResume() {
        if (CameraUtils.isCameraAvailableOnDevice(context)) {
            cameraController.startPreview()
            setCameraState(CameraState.Ready)
            return
        }
        setCameraState(CameraState.CameraError("CAMERA_NOT_FOUND"))
    }

    /**
     * Release is posted to mediaPlayerHandler, the same handler that acquired the player, and
     * clears mediaPlayer so the next startCapturingVideo acquires a fresh one.
     */
    override fun onVideoTaken(video: File) {
        timer?.cancel()
        if ("VIDEO_ONLY" == cameraConfig.sessionType) {
            mediaPlayerHandler.post {
                val options = audioOptions
                if (options != null && mediaPlayer != null) {
                    (context.applicationContext as FlipkartApplication).mediaResourceProvider.releasePlayer(mediaPlayer!!, options)
                    mediaPlayer = null
                }
            }
        }
        setCameraState(CameraState.RecordingComplete(video))
    }

    fun release() {
        cameraController.destroy()
    }

    fun restart() {
        cameraController.restart()
    }

    fun setAudioBitrate(bitrate: Int) {
        cameraController.setAudioBitrate(bitrate)
    }

    fun setAudioChannels(max: Int) {
        cameraController.setAudioChannels(max)
    }

    fun setAudioEncoder(defaultCodec: Int) {
        cameraController.setAudioEncoder(defaultCodec)
    }

    /**
     * The player is acquired asynchronously on mediaPlayerHandler, so mediaPlayer can still be
     * null right after this returns.
     */
    fun setAudioOptions(options: MediaItem) {
        audioOptions = options
        initializeAudioPlayer(options)
    }

    fun setCallbackInterval(callbackInterval: Long) {
        this.callbackInterval = callbackInterval
    }

    fun setCameraState(cameraState: CameraState) {
        state.postValue(cameraState)
    }

    /**
     * Both the config and the controller are updated so that switchFacing reads the current side.
     */
    fun setFacing(cameraFacing: String) {
        cameraConfig.facing = cameraFacing
        cameraController.setFacing(cameraFacing)
    }

    /**
     * Controller exceptions are reported as a PARAMER_SET_FAIL CameraError instead of propagating
     * to the caller.
     */
    fun setFlash(flashOn: Boolean) {
        try {
            cameraController.setFlash(flashOn)
        } catch (exception: Exception) {
            onCameraError(CameraException(Exception("Unable to set flash with message:" + exception.message), "PARAMER_SET_FAIL"))
        }
    }

    fun setMaxVideoDuration(duration: Long) {
        cameraController.setMaxVideoDuration(duration)
    }

    fun setSessionType(sessionType: String) {
        cameraConfig.sessionType = sessionType
        cameraController.setSessionType(sessionType)
    }

    /**
     * Maps a Record into storage settings; the file name joins the title and the lowercased
     * subtitle, so title clip with subtitle MP4 gives clip.mp4.
     */
    fun setStorageConfig(config: Record) {
        val detail = config.detail
        cameraConfig.folder = (detail?.code).toString()
        cameraConfig.storageType = MediaFileUtils.mapStorageType(config.key)
        cameraConfig.fileName = config.detail?.title + '.' + config.detail?.subtitle?.toLowerCase()
    }

    fun setVideoBitrate(bitrate: Int) {
        cameraController.setVideoBitrate(bitrate)
    }

    fun setVideoFrameRate(rate: Int) {
        cameraController.setVideoFrameRate(rate)
    }

    fun setVideoOutputFormat(outputFormat: Int) {
        cameraController.setVideoOutputFormat(outputFormat)
    }

    fun setVideoQuality(quality: String) {
        cameraController.setQuality(quality)
    }

    /**
     * Any running recording is stopped first. The timer is built before captureVideo so that
     * onRecordingStarted can start it, and a false return from the controller posts
     * REASON_UNKNOWN.
     */
    fun startCapturingVideo() {
        if (isCapturing()) {
            stopCapturingVideo()
        }
        val inputFilePath = getInputFilePath()
        if (TextUtils.isEmpty(inputFilePath)) {
            setCameraState(CameraState.CameraError("REASON_FILE_CREATION_FAILED"))
            return
        }
        val options = audioOptions
        // Acquires the player again after a previous recording released it.
        if (options != null && mediaPlayer == null) {
            initializeAudioPlayer(options)
        }
        initTimer()
        if (!cameraController.captureVideo(File(inputFilePath))) {
            setCameraState(CameraState.CameraError("REASON_UNKNOWN"))
        }
    }

    fun stopCapturingVideo() {
        cameraController.stopCapturingVideo()
    }

    fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        cameraController.surfaceChanged(holder, format, width, height)
    }

    fun surfaceCreated(holder: SurfaceHolder) {
        // Rotation is taken from the hosting activity's display only while that activity exists
        // and is not finishing; otherwise setRotation is skipped.
        if (context is ReactContext && context.currentActivity != null && context.currentActivity?.isFinishing != true) {
            val display = context.currentActivity?.windowManager?.defaultDisplay
            if (display != null) {
                cameraController.setRotation(display.rotation)
            }
        }
        cameraController.surfaceCreated(holder)
    }

    fun surfaceDestroyed(holder: SurfaceHolder) {
        cameraController.surfaceDestroyed(holder)
    }

    /**
     * Any facing other than BACK, including one never set, switches to BACK.
     */
    fun switchFacing() {
        if ("BACK" == cameraConfig.facing) {
            setFacing("FRONT")
        } else {
            setFacing("BACK")
        }
    }

    fun toggleFlash() {
        setFlash(!cameraController.isFlashOn())
    }

    companion object {
        /**
         * Recording length in milliseconds used when no maxDuration is configured.
         */
        const val DEFAULT_DURATION = 30000L
    }
}
