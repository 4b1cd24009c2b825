/*
 * Connects a native face try-on engine view to React Native: it builds the view reflectively,
 * passes JS props to it, runs three JS commands, and reports engine callbacks back to JS as device
 * events. If the engine class cannot be loaded, a plain View is used instead. On that plain View
 * every prop setter and the save and share commands do nothing, while the view-image command still
 * works. Save and share both wait on the engine's asynchronous takePicture and report their
 * outcome as events. One manager instance registers itself as the listener on each engine view, so
 * detection events carry only the frame id to tell them apart.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import app.manager.ReadableMapDefaults;
import com.flipkart.reacthelpersdk.utilities.ReadableArrayHelper;
import com.flipkart.logging.AppLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;
import java.util.UUID;

public class VirtualTryOnViewManager extends SimpleViewManager<View>
        implements TryOnCallbacks.CameraFailureListener, TryOnCallbacks.DetectionListener, TryOnCallbacks.LoadResourceListener {
    /**
     * JS uses this name for the component, and every event name starts with it; for example,
     * FACE_DETECTED_EVENT_NAME becomes "VirtualTryOnFaceView/FaceDetected".
     */
    public static final String VIRTUAL_TRY_ON_FACE_VIEW = "VirtualTryOnFaceView";
    public static final String SHARE_COMPLETED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/ShareComplete";
    public static final String SAVE_COMPLETED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/SaveComplete";
    public static final String SAVE_FAILED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/SavedFailed";
    public static final String SHARE_FAILED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/ShareFailed";
    public static final String FACE_DETECTED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/FaceDetected";
    public static final String FACE_NOT_DETECTED_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/FaceNotDetected";
    public static final String CAMERA_FAILED_TO_START_EVENT_NAME = VIRTUAL_TRY_ON_FACE_VIEW + "/CameraFailedToStart";
    public static final String SHARE_CURRENT_LOOK_COMMAND_NAME = "SHARE_CURRENT_LOOK";
    public static final String SAVE_CURRENT_LOOK_COMMAND_NAME = "SAVE_CURRENT_LOOK";
    public static final String VIEW_CURRENT_IMAGE_COMMAND_NAME = "VIEW_CURRENT_IMAGE";
    /**
     * These ids must match the values put in getCommandsMap and the cases in receiveCommand,
     * because JS turns a command name into one of these integers.
     */
    public static final int SHARE_CURRENT_LOOK_COMMAND = 1;
    public static final int SAVE_CURRENT_LOOK_COMMAND = 2;
    public static final int VIEW_URI_COMMAND = 3;
    /**
     * The class named here needs a constructor that takes one Context, and it must implement
     * SDKViewImpl; a ClassCastException from the cast below is not among the caught exceptions.
     */
    public final String DYNAMIC_MODULE = "com.flipkart.virtual_try_on.TryOnEngineView";
    /**
     * The application context is kept so the manager can emit JS events, reach the content
     * resolver and find the current activity.
     */
    private final ReactApplicationContext mCallerContext;
    public static final String DEFAULT_SHARE_INTENT_MESSAGE = "Hey! I've just captured this image using ExampleShop's New Try On Feature !";
    public static final String PROVIDER_CONSTANT_STR = ".provider";
    public static final String PNG_MIME_TYPE = "image/png";
    /**
     * The directory comes first and the file name second, so a DCIM path and a UUID give
     * "<DCIM>/<uuid>.png".
     */
    public static final String FILE_SAVE_FORMAT = "%s/%s.png";

    public VirtualTryOnViewManager(ReactApplicationContext context) {
        mCallerContext = context;
    }

    @Override
    public String getName() {
        return VIRTUAL_TRY_ON_FACE_VIEW;
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        // The engine view ships in a dynamic module, so it is loaded reflectively; a plain View stands in if it is absent.
        try {
            Class<?> clazz = Class.forName(DYNAMIC_MODULE);
            Constructor<?> ctor = clazz.getDeclaredConstructor(Context.class);
            View sdkViewImplInstance = (View) ctor.newInstance(reactContext);
            SDKViewImpl sdkViewImpl = (SDKViewImpl) sdkViewImplInstance;
            // The engine is initialised first, and the three listeners are registered before
            // loadResources starts, so the resource, detection and camera reports are delivered to
            // this manager.
            sdkViewImpl.initEngine();
            sdkViewImpl.registerLoadResourcesCallback(this);
            sdkViewImpl.registerDetectionCallback(this);
            sdkViewImpl.setCameraFailedToStartCallback(this);
            sdkViewImpl.loadResources();
            return sdkViewImplInstance;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
                 | InstantiationException | InvocationTargetException e) {
            // Any reflective failure is logged, and control falls through to return the plain
            // View.
            AppLogger.logException(e);
        }
        return new View(reactContext);
    }

    @Override
    public void onLoadResourceCallback() {
    }

    @Override
    public void onDetectCallback(TryOnCallbacks.DetectionResult detectionResult) {
        // JS receives only the frame id; the face-tracked flag is not put in the map but decides
        // which of the two event names is emitted.
        WritableNativeMap params = new WritableNativeMap();
        params.putInt("frame_id", detectionResult.getFrameId());
        if (detectionResult.getWasFaceTracked()) {
            sendEvent(FACE_DETECTED_EVENT_NAME, params);
        } else {
            sendEvent(FACE_NOT_DETECTED_EVENT_NAME, params);
        }
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        // The command names are added one at a time; JS looks a name up here and sends back the
        // matching integer to receiveCommand.
        Map<String, Integer> commands = MapBuilder.of();
        commands.put(SHARE_CURRENT_LOOK_COMMAND_NAME, SHARE_CURRENT_LOOK_COMMAND);
        commands.put(SAVE_CURRENT_LOOK_COMMAND_NAME, SAVE_CURRENT_LOOK_COMMAND);
        commands.put(VIEW_CURRENT_IMAGE_COMMAND_NAME, VIEW_URI_COMMAND);
        return commands;
    }

    @Override
    public void receiveCommand(View root, int commandId, ReadableArray args) {
        // Unknown ids are ignored. Save and share run only on an engine view, while viewing an
        // image needs only the args, so it also works on the plain View.
        switch (commandId) {
            case SAVE_CURRENT_LOOK_COMMAND:
                if (root instanceof SDKViewImpl) {
                    saveCurrentLook((SDKViewImpl) root, args);
                }
                break;
            case SHARE_CURRENT_LOOK_COMMAND:
                if (root instanceof SDKViewImpl) {
                    shareCurrentLook((SDKViewImpl) root, args);
                }
                break;
            case VIEW_URI_COMMAND:
                viewUriImage(args);
                break;
        }
    }

    @Override
    public void onDropViewInstance(View view) {
        super.onDropViewInstance(view);
        // The engine-specific teardown below runs only for engine views. The detection listener is
        // removed before destroy, and the resource and camera callbacks after it.
        if (!(view instanceof SDKViewImpl)) {
            return;
        }
        SDKViewImpl sdkViewImpl = (SDKViewImpl) view;
        sdkViewImpl.unRegisterDetectionCallback(this);
        sdkViewImpl.destroy();
        sdkViewImpl.unRegisterLoadResourcesCallback();
        sdkViewImpl.removeCameraFailedToStartCallback();
    }

    @ReactProp(name = "arInfo")
    public void setARSummary(View view, String arSummary) {
        if (!(view instanceof SDKViewImpl)) {
            return;
        }
        SDKViewImpl sdkView = (SDKViewImpl) view;
        // A null summary, as sent when the prop is cleared, leaves whatever summary was parsed
        // before in place.
        if (arSummary != null) {
            sdkView.parseArSummary(arSummary);
        }
    }

    @ReactProp(defaultDouble = 0, name = "compareAmount")
    public void setCompareAmount(View view, double amount) {
        if (!(view instanceof SDKViewImpl)) {
            return;
        }
        SDKViewImpl sdkView = (SDKViewImpl) view;
        // When JS removes the prop, React passes the default 0; the double is narrowed to float
        // for the engine.
        sdkView.setRelativeCompareAmount((float) amount);
    }

    @ReactProp(name = "isComparable")
    public void setEnableOrDisableCompare(View view, boolean isComparable) {
        if (!(view instanceof SDKViewImpl)) {
            return;
        }
        SDKViewImpl sdkView = (SDKViewImpl) view;
        // An unset prop arrives as false, so compare stays disabled unless JS turns it on.
        if (isComparable) {
            sdkView.enableCompareFeature();
        } else {
            sdkView.disableCompareFeature();
        }
    }

    @ReactProp(name = "mode")
    public void setCurrentMode(View view, ReadableMap data) {
        if (!(view instanceof SDKViewImpl)) {
            return;
        }
        SDKViewImpl sdkView = (SDKViewImpl) view;
        // PHOTO switches the engine to the still image at bitmapUri and VIDEO switches it to the
        // live camera. Any other or missing mediaMode leaves the current mode as it was.
        String mediaMode = ReadableMapDefaults.getStringOrDefault(data, "mediaMode");
        if ("PHOTO".equals(mediaMode)) {
            sdkView.setBitmapMode(ReadableMapDefaults.getStringOrDefault(data, "bitmapUri"));
        } else if ("VIDEO".equals(mediaMode)) {
            sdkView.setCameraMode();
        }
    }

    @Override
    public void onCameraFailedToStart(String reason, Throwable e) {
        WritableNativeMap params = new WritableNativeMap();
        // Only the reason string reaches JS; the Throwable is neither forwarded nor logged here.
        params.putString("reason", reason);
        sendEvent(CAMERA_FAILED_TO_START_EVENT_NAME, params);
    }

    private void sendEvent(String eventName, WritableNativeMap params) {
        // Events go through the global device event emitter, so JS subscribes by event name and
        // not per view. Failure events pass null params.
        mCallerContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    private void sendShareEvent(WritableNativeMap params) {
        sendEvent(SHARE_COMPLETED_EVENT_NAME, params);
    }

    private void sendSaveEvent(WritableNativeMap params) {
        sendEvent(SAVE_COMPLETED_EVENT_NAME, params);
    }

    private void saveCurrentLook(SDKViewImpl sdkViewImpl, ReadableArray args) {
        // The args are read by position: 0 is the title, 1 the subtitle, 2 the logo URL, 3 the
        // product image URL, 4 the swatch URL and 5 the variant text. A missing entry becomes "".
        String titleText = ReadableArrayHelper.getStringFromIndexOrDefault(args, 0, "");
        String subTitleText = ReadableArrayHelper.getStringFromIndexOrDefault(args, 1, "");
        String fkLogoUrl = ReadableArrayHelper.getStringFromIndexOrDefault(args, 2, "");
        String productImgUrl = ReadableArrayHelper.getStringFromIndexOrDefault(args, 3, "");
        String swatchUrl = ReadableArrayHelper.getStringFromIndexOrDefault(args, 4, "");
        String variantText = ReadableArrayHelper.getStringFromIndexOrDefault(args, 5, "");

        // The lambda runs when the engine delivers the capture. Only the picture argument is used:
        // it sets the card's size and is then drawn onto the rendered card.
        sdkViewImpl.takePicture((bitmap, picture) -> {
                    Bitmap shareBitmap = new ShareCardRenderer.ShareCardRendererBuilder()
                            .withTitle(titleText)
                            .withSubTitle(subTitleText)
                            .withFkLogoUrl(fkLogoUrl)
                            .withProductImageUrl(productImgUrl)
                            .withProductSwatchUrl(swatchUrl)
                            .withProductVariantText(variantText)
                            .withBitmapSizing(picture)
                            .build()
                            .draw()
                            .imposePicture(picture);

                    // A random UUID keeps each saved name distinct, for example
                    // "fk_camera_tryon_<uuid>.png".
                    String filename = String.format("fk_camera_tryon_%s.png", UUID.randomUUID().toString());

                    try {
                        ContentValues resolverValues = new ContentValues();
                        resolverValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                        resolverValues.put(MediaStore.MediaColumns.MIME_TYPE, PNG_MIME_TYPE);
                        // The insert creates a new entry in the external images collection and
                        // returns its content URI; the stream opened below fills that entry with
                        // the PNG.
                        Uri imageUri = mCallerContext.getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                resolverValues
                        );

                        // Try-with-resources closes the stream even if compress throws. PNG is
                        // lossless, so Bitmap ignores the quality value of 100.
                        try (OutputStream stream = mCallerContext.getContentResolver().openOutputStream(imageUri)) {
                            shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        }

                        // JS receives the content URI string, which it can later pass back through
                        // VIEW_CURRENT_IMAGE.
                        WritableNativeMap resultMap = (WritableNativeMap) Arguments.createMap();
                        resultMap.putString("URI", imageUri.toString());
                        sendSaveEvent(resultMap);
                    } catch (IOException e) {
                        AppLogger.logException(e);
                        // Only an IOException leads here, and the failure event carries null
                        // params.
                        sendEvent(SAVE_FAILED_EVENT_NAME, null);
                    }
                }
        );

    }

    private void shareCurrentLook(SDKViewImpl sdkViewImpl, ReadableArray args) {
        String message = args != null ? ReadableArrayHelper.getStringFromIndexOrDefault(args, 0, null) : null;
        // If args is null, or entry 0 is missing or empty, the default message is used.
        String msg = TextUtils.isEmpty(message) ? DEFAULT_SHARE_INTENT_MESSAGE : message;
        sdkViewImpl.takePicture(
                (bitmap, picture) -> {
                    // The share path writes the raw picture without the share card, to a
                    // UUID-named PNG in the public DCIM directory.
                    String savePath = String.format(FILE_SAVE_FORMAT,
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                            UUID.randomUUID().toString());
                    try {
                        try (FileOutputStream stream = new FileOutputStream(savePath)) {
                            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        }
                        // FileProvider turns the file path into a content URI under the app
                        // package's ".provider" authority. The provider's path configuration must
                        // cover this directory, or getUriForFile throws IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(
                                mCallerContext,
                                "com.flipkart.shopsy" + PROVIDER_CONSTANT_STR,
                                new File(savePath)
                        );
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType(PNG_MIME_TYPE);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, msg);
                        // The read grant lets the receiving app open the content URI.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                        WritableNativeMap resultMap = (WritableNativeMap) Arguments.createMap();
                        resultMap.putString("URI", uri.toString());
                        // The share-complete event is sent as soon as the file is written, before
                        // and regardless of whether an activity exists to launch the share.
                        sendShareEvent(resultMap);
                        if (mCallerContext.getCurrentActivity() != null) {
                            mCallerContext.getCurrentActivity().startActivity(shareIntent);
                        }
                    } catch (IOException e) {
                        AppLogger.logException(e);
                        sendEvent(SHARE_FAILED_EVENT_NAME, null);
                    }
                });
    }

    private void startViewIntent(Uri uri) {
        // The view intent grants read access to the URI and asks for a new task. Without a current
        // activity nothing is launched, and no event is sent.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW);
        viewIntent.setDataAndType(uri, PNG_MIME_TYPE);
        viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity currentActivity = mCallerContext.getCurrentActivity();
        if (currentActivity != null) {
            currentActivity.startActivity(viewIntent);
        }
    }

    private void viewUriImage(ReadableArray args) {
        // The URI string is read from args entry 0; null args or an empty string means no viewer
        // is opened.
        if (args != null) {
            String uriString = ReadableArrayHelper.getStringFromIndexOrDefault(args, 0, "");
            if (!TextUtils.isEmpty(uriString)) {
                Uri uri = Uri.parse(uriString);
                if (uri != null) {
                    startViewIntent(uri);
                }
            }

        }
    }
}
