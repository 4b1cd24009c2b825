// Stand-in for React Native 0.60's CameraRollManager ("CameraRollManager"): lists and saves images through MediaStore.
package com.facebook.react.modules.camera;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import java.io.InputStream;
import java.io.OutputStream;

public class CameraRollManager extends ReactContextBaseJavaModule {
    public CameraRollManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CameraRollManager";
    }

    @ReactMethod
    public void saveToCameraRoll(String uri, String type, Promise promise) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, Uri.parse(uri).getLastPathSegment());
        Uri collection = "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try {
            Uri saved = getReactApplicationContext().getContentResolver().insert(collection, values);
            try (InputStream in = getReactApplicationContext().getContentResolver().openInputStream(Uri.parse(uri));
                 OutputStream out = getReactApplicationContext().getContentResolver().openOutputStream(saved)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            promise.resolve(saved.toString());
        } catch (Exception e) {
            promise.reject("E_UNABLE_TO_SAVE", "Could not save to the camera roll", e);
        }
    }

    @ReactMethod
    public void getPhotos(ReadableMap params, Promise promise) {
        // Only first is read, defaulting to 20; React Native's getPhotos requires first and also
        // honors after, groupName, assetType and mimeTypes.
        int first = params.hasKey("first") ? params.getInt("first") : 20;
        WritableArray edges = new WritableNativeArray();
        try (Cursor cursor = getReactApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext() && edges.size() < first) {
                WritableMap image = new WritableNativeMap();
                // Each node carries only image.uri, while React Native also fills group_name,
                // timestamp, type and the image size.
                image.putString("uri", Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)).toString());
                WritableMap node = new WritableNativeMap();
                node.putMap("image", image);
                WritableMap edge = new WritableNativeMap();
                edge.putMap("node", node);
                edges.pushMap(edge);
            }
        } catch (Exception e) {
            promise.reject("E_UNABLE_TO_LOAD", "Could not get photos", e);
            return;
        }
        WritableMap pageInfo = new WritableNativeMap();
        // Always false with no end_cursor, unlike React Native, which reports whether more rows
        // remain.
        pageInfo.putBoolean("has_next_page", false);
        WritableMap result = new WritableNativeMap();
        result.putArray("edges", edges);
        result.putMap("page_info", pageInfo);
        promise.resolve(result);
    }
}
