/*
 * Launches image capture, image picking and external view intents for React Native. Camera and
 * gallery requests start activities for result, using a request code from the caller or the shared
 * default of 200. Camera output goes to a temporary file exposed through a FileProvider URI. The
 * promises resolve as soon as the activity is launched; the image itself comes back later through
 * the activity result. The module also opens links in a named app when that app is installed, and
 * reports details of installed packages.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.utils.CameraUtils;

import java.io.File;

public class IntentModule extends BaseNativeModule {
    public static final String PROVIDER_STR = ".provider";
    private static final String REQUEST_CODE_KEY = "requestCode";
    public static final String CAMERA_FRONT_LABEL = "frontCamera";

    public IntentModule(ReactApplicationContext reactContext, Context appContext) {
        super(reactContext, appContext, "IntentModule");
    }

    public static final String IMAGE_TRANSFER_EVENT_NAME = "imageTransferEvent";
    public static final String IMAGE_TRANSFER_CANCELLED_BY_USER_EVENT_NAME = "IntentModule/CancelledByUser";
    public static final String ACTIVITY_NOT_FOUND_EXCEPTION_NAME = "Activity not found";
    public static final String INTENT_CHOOSER_SELECT_TEXT = "Activity not found";

    /**
     * Default request code used when the caller gives none; it is a mutable static, so a change
     * applies to every instance.
     */
    public static int CAMERA_AND_GALLERY_REQ_CODE = 200;
    /**
     * Set lazily on first use and then kept for the life of the process, so every default-code
     * capture overwrites the same file.
     */
    public static File TEMP_IMAGE_SAVE_PATH;
    public static Uri TEMP_IMAGE_URI;
    public static String[] ACCEPTED_IMAGE_MIME_TYPES = new String[]{"image/jpeg", "image/png", "image/jpg"};
    public static final String IMAGE_CATCH_ALL_MIME_TYPE = "image/*";


    /**
     * Only the first call builds the file and URI; later calls keep those even if given a
     * different context. The file sits in the app's external files directory, and its URI uses the
     * fixed authority com.flipkart.shopsy.provider, which has to match a FileProvider authority
     * declared for the app.
     */
    private static void createTempImagePath(Context context) {
        if (TEMP_IMAGE_SAVE_PATH == null) {
            final String tempFileName = "flipkart_temp_image.jpg";

            File tempImage = new File(context.getExternalFilesDir(null), tempFileName);
            TEMP_IMAGE_SAVE_PATH = tempImage;

            TEMP_IMAGE_URI = FileProvider.getUriForFile(context, "com.flipkart.shopsy.provider", TEMP_IMAGE_SAVE_PATH);
        }
    }

    /**
     * Returns null for an empty name, a missing package manager or an uninstalled package;
     * NameNotFoundException is swallowed, so callers only need a null check.
     */
    private PackageInfo getPackageInfo(String packageName) {
        PackageManager packageManager = getContext().getPackageManager();
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(packageName) && packageManager != null) {
            try {
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return packageInfo;
    }

    /**
     * Shows a chooser with the gallery picker as the main intent and camera capture as an extra
     * initial option, both leading to one activity result under the chosen request code.
     */
    public void chooseGalleryOrCamera(Integer requestCode, ReadableMap params, Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject(new Throwable(ACTIVITY_NOT_FOUND_EXCEPTION_NAME));
            return;
        }
        Intent galleryIntent = new Intent();
        galleryIntent.setType(IMAGE_CATCH_ALL_MIME_TYPE);
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, ACCEPTED_IMAGE_MIME_TYPES);
        galleryIntent.setAction(Intent.ACTION_PICK);

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        createTempImagePath(getContext());
        // EXTRA_OUTPUT makes the camera app write the full image to the temporary URI instead of
        // returning it in the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, TEMP_IMAGE_URI);

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, galleryIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, INTENT_CHOOSER_SELECT_TEXT);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});

        Activity activity = getCurrentActivity();
        if (activity != null) {
            // A null requestCode falls back to the default code.
            activity.startActivityForResult(chooserIntent, requestCode != null ? requestCode.intValue() : CAMERA_AND_GALLERY_REQ_CODE);
        }
        // Resolves with null right after launching, even though the user has not yet picked or
        // captured anything.
        promise.resolve(null);
    }

    /**
     * Opens link with ACTION_VIEW. The intent is pinned to packageName when that package is
     * installed and left to the system otherwise. The resolved status tells the caller which case
     * happened; for example, a missing com.example.viewer yields "com.example.viewer not found.
     * Opening in default format".
     */
    public void openARLink(String link, String packageName, ReadableMap params, Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject(new Throwable(ACTIVITY_NOT_FOUND_EXCEPTION_NAME));
            return;
        }
        String status;
        if (TextUtils.isEmpty(link)) {
            promise.reject(new Throwable("Link is not defined"));
        } else {
            status = "Opened with " + packageName;
            Intent externalIntent = new Intent(Intent.ACTION_VIEW);
            externalIntent.setData(Uri.parse(link));
            PackageInfo appInfo = getPackageInfo(packageName);
            if (appInfo != null) {
                externalIntent.setPackage(packageName);
            } else {
                status = packageName + " not found. Opening in default format";
            }
            try {
                getCurrentActivity().startActivity(externalIntent);
            } catch (ActivityNotFoundException e) {
                promise.reject(e);
                return;
            }
            promise.resolve(status);
        }
    }

    /**
     * Bridge-facing overload of the private lookup. The install and update times are epoch
     * milliseconds turned into strings, because the bridge map offers no long type and putInt
     * would overflow.
     */
    public void getPackageInfo(String packageName, Promise promise) {
        PackageInfo packageInfo = getPackageInfo(packageName);
        if (packageInfo == null) {
            promise.reject(new Throwable("Package not found"));
        } else {
            WritableNativeMap map = new WritableNativeMap();
            map.putString("VERSION_NAME", packageInfo.versionName);
            map.putInt("VERSION_CODE", packageInfo.versionCode);
            map.putString("LAST_UPDATE_TIME", String.valueOf(packageInfo.lastUpdateTime));
            map.putString("PACKAGE_NAME", packageInfo.packageName);
            map.putString("FIRST_INSTALL_TIME", String.valueOf(packageInfo.firstInstallTime));
            promise.resolve(map);
        }
    }

    public void triggerCamera(ReadableMap extraParams, Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject(new Throwable(ACTIVITY_NOT_FOUND_EXCEPTION_NAME));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Front-camera extras are added only when the key is present and true; a missing key or
        // false keeps the default camera.
        if (extraParams != null && extraParams.hasKey(CAMERA_FRONT_LABEL) && extraParams.getBoolean(CAMERA_FRONT_LABEL)) {
            // flip camera module on frontCamera label
            IntentUtils.Companion.addFrontCameraExtras(intent);
        }

        Activity activity = getCurrentActivity();
        int code;
        if (activity != null) {
            // A caller-supplied request code also moves the output to the CameraUtils image-search
            // temp file. Without one, the default code and the shared temp file are used, so the
            // presence of the key decides where the photo is saved.
            if (extraParams != null && extraParams.hasKey(REQUEST_CODE_KEY)) {
                code = extraParams.getInt(REQUEST_CODE_KEY);
                CameraUtils.createTempImageSearchFile(getContext());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getTempImageSearchUri());
            } else {
                code = CAMERA_AND_GALLERY_REQ_CODE;
                createTempImagePath(getContext());
                intent.putExtra(MediaStore.EXTRA_OUTPUT, TEMP_IMAGE_URI);
            }
            activity.startActivityForResult(intent, code);
        }
        // Resolves true once the camera is launched, not once a photo exists.
        promise.resolve(true);
    }

    public void triggerGallery(ReadableMap extraParams, Promise promise) {
        if (getCurrentActivity() == null) {
            promise.reject(new Throwable(ACTIVITY_NOT_FOUND_EXCEPTION_NAME));
            return;
        }
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK);
        pickPhotoIntent.setType("image/*");
        pickPhotoIntent.putExtra(Intent.EXTRA_MIME_TYPES, ACCEPTED_IMAGE_MIME_TYPES);
        Activity activity = getCurrentActivity();
        if (activity != null) {
            // A supplied request code is passed through unchanged; otherwise the default code 200
            // is used.
            if (extraParams != null && extraParams.hasKey(REQUEST_CODE_KEY)) {
                activity.startActivityForResult(pickPhotoIntent, extraParams.getInt(REQUEST_CODE_KEY));
            } else {
                pickPhotoIntent.putExtra(Intent.EXTRA_MIME_TYPES, ACCEPTED_IMAGE_MIME_TYPES);
                activity.startActivityForResult(pickPhotoIntent, CAMERA_AND_GALLERY_REQ_CODE);
            }
        }
        promise.resolve(true);

    }

}
