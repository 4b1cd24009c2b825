/*
 * Exposes a native camera view to React Native as "CameraView", with JS props written into one
 * CameraViewModel rather than into the view itself. The constructor creates that model, one event
 * dispatcher and one command handler, and every view this manager creates shares all three.
 * createViewInstance binds each new view to the shared model and registers it with the dispatcher.
 * When the current activity is a LifecycleOwner, it also subscribes the dispatcher's state
 * observer to the model's state. The audio and storageConfig maps are deserialized, and if the
 * result is unusable they throw IllegalArgumentException instead of being stored.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.reactnative.nativeuimodules.core.FKViewManager;

import app.data2.PageResponse;

import app.media3.UrlMedia;

import app.model.legacy.Record;

import app.serialization.provider.JsonUtils2;

public final class CameraViewManager extends FKViewManager<ReactCameraView, CameraCommandHandler, CameraEventDispatcher> {
    private CameraViewModel cameraViewModel;
    private CameraEventDispatcher eventDispatcher;
    private CameraCommandHandler commandHandler;
    /**
     * Evaluates to 320 * 8192 = 2,621,440 and serves as the audioBitRate default when JS omits the
     * prop.
     */
    private static final int BITRATE_320_KBPS = 320 * 8192;

    public CameraViewManager(ReactContext context) {
        super(context);
        // The model must exist before the command handler is built, because the handler takes it
        // as its only argument.
        cameraViewModel = new CameraViewModel(context);
        eventDispatcher = new CameraEventDispatcher(context);
        commandHandler = new CameraCommandHandler(cameraViewModel);
    }

    @ReactProp(name = "allowRotation", defaultBoolean = true)
    public void setAllowRotation(ReactCameraView view, boolean allowRotation) {
        cameraViewModel.getCameraConfig().allowRotation = allowRotation;
    }

    @ReactProp(name = "aspectRatio")
    public void setAspectRatio(ReactCameraView view, double aspectRatio) {
        cameraViewModel.getCameraConfig().aspectRatio = aspectRatio;
    }

    @ReactProp(name = "audio")
    public void setAudio(ReactCameraView view, ReadableMap audio) {
        ActionJsonMap actionJsonMap = new ActionJsonMap(audio);
        // The map is wrapped and deserialized into a PageResponse; a null result or an empty
        // source list is rejected just below.
        PageResponse audioMedia = JsonUtils2.getSerializer(getContext()).deserializeAudio(actionJsonMap);
        if (audioMedia == null || audioMedia.sources.size() < 1) {
            throw new IllegalArgumentException("Audio is not according to spec");
        }
        // Only the first source's url is used, paired with the response title, so any further
        // sources are ignored.
        cameraViewModel.setAudioOptions(new UrlMedia(audioMedia.sources.get(0).url, audioMedia.title));
    }

    @ReactProp(name = "audioBitRate", defaultInt = BITRATE_320_KBPS)
    public void setAudioBitrate(ReactCameraView view, int audioBitRate) {
        cameraViewModel.setAudioBitrate(audioBitRate);
    }

    @ReactProp(name = "audioChannels", defaultInt = 2)
    public void setAudioChannels(ReactCameraView view, int audioChannels) {
        cameraViewModel.setAudioChannels(audioChannels);
    }

    @ReactProp(name = "audioEncoder", defaultInt = 0)
    public void setAudioEncoder(ReactCameraView view, int audioEncoder) {
        cameraViewModel.setAudioEncoder(audioEncoder);
    }

    @ReactProp(name = "cameraFacing")
    public void setCameraFacing(ReactCameraView view, String cameraFacing) {
        cameraViewModel.getCameraConfig().facing = cameraFacing;
    }

    @ReactProp(name = "maxRecordingInMs", defaultInt = 15000)
    public void setMaxRecordingInMs(ReactCameraView view, int maxRecordingInMs) {
        // The int prop is widened to long, so the default of 15000 ms becomes 15000L.
        cameraViewModel.getCameraConfig().maxDuration = (long) maxRecordingInMs;
    }

    @ReactProp(name = "minRecordingInMs", defaultInt = 0)
    public void setMinRecordingInMs(ReactCameraView view, int minRecordingInMs) {
        cameraViewModel.getCameraConfig().minRecordingInMs = minRecordingInMs;
    }

    @ReactProp(name = "cameraType")
    public void setRecorderType(ReactCameraView view, String cameraType) {
        // The literal is compared case-insensitively, so "audio_from_server" also selects
        // VIDEO_ONLY. A null or any other value falls through to VIDEO without throwing.
        if ("AUDIO_FROM_SERVER".equalsIgnoreCase(cameraType)) {
            cameraViewModel.setSessionType("VIDEO_ONLY");
        } else {
            cameraViewModel.setSessionType("VIDEO");
        }
    }

    @ReactProp(name = "resolution")
    public void setResolution(ReactCameraView view, String resolution) {
        cameraViewModel.setVideoQuality(resolution);
    }

    @ReactProp(name = "storageConfig")
    public void setStorageConfig(ReactCameraView view, ReadableMap storageConfig) {
        ActionJsonMap actionJsonMap = new ActionJsonMap(storageConfig);
        Record storageConfigRecord = JsonUtils2.getSerializer(getContext()).deserializeStorageConfig(actionJsonMap);
        // Unlike audio, only a null record is rejected here; its fields are not checked.
        if (storageConfigRecord == null) {
            throw new IllegalArgumentException("Storage Config is not according to spec");
        }
        cameraViewModel.setStorageConfig(storageConfigRecord);
    }

    @ReactProp(name = "videoBitrate", defaultInt = 3000000)
    public void setVideoBitrate(ReactCameraView view, int videoBitrate) {
        cameraViewModel.setVideoBitrate(videoBitrate);
    }

    @ReactProp(name = "videoFrameRate", defaultInt = 240)
    public void setVideoFrameRate(ReactCameraView view, int videoFrameRate) {
        cameraViewModel.setVideoFrameRate(videoFrameRate);
    }

    @ReactProp(name = "videoOutputFormat", defaultInt = 3)
    public void setVideoOutputFormat(ReactCameraView view, int videoOutputFormat) {
        cameraViewModel.setVideoOutputFormat(videoOutputFormat);
    }


    @ReactProp(name = "callbackInMillis", defaultInt = 1000)
    public void setcallbackInMillis(ReactCameraView view, int callbackInMillis) {
        cameraViewModel.setCallbackInterval(callbackInMillis);
    }

    @Override
    protected ReactCameraView createViewInstance(@NonNull ThemedReactContext reactContext) {
        ReactCameraView view = new ReactCameraView(reactContext);
        // The view is bound to the shared model before registration, so the dispatcher always sees
        // an initialized view.
        view.initialize(reactContext, cameraViewModel);

        //register event
        eventDispatcher.registerView(view);
        // With no current activity, or one that is not a LifecycleOwner, the view is still
        // returned, but the model's state is not observed for it.
        if (reactContext.getCurrentActivity() instanceof LifecycleOwner) {
            cameraViewModel.observeState((LifecycleOwner) reactContext.getCurrentActivity(), eventDispatcher.getCameraStateObserver());
        }
        return view;
    }

    @Nullable
    @Override
    public CameraCommandHandler getCommandHandler() {
        return commandHandler;
    }

    @Nullable
    @Override
    public CameraEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    @Override
    public String getName() {
        return "CameraView";
    }
}
