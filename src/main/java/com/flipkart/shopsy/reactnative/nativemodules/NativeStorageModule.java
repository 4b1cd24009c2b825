/*
 * Resolves media files described by a storage-config map from JavaScript, then reports on them,
 * creates thumbnails for them, or deletes them through promise-based bridge methods. getFile turns
 * the map into a Record, takes the directory from its key and the file name from its detail, and
 * rejects the promise with an error map on each failure. Because of that, callers simply return
 * when it gives null. get and generateThumbnail share MediaFileUtils.getThumbnailPath, so a
 * thumbnail written by one is found by the other.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.shopsy.gson.ActionJsonMap;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.utils.MediaFileUtils;

import app.serialization.provider.JsonUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.model.legacy.Record;
import app.model.legacy.Detail;

public final class NativeStorageModule extends BaseNativeModule {

  private int MAX_QUALITY = 100;

  private String THUMBNAIL_PATH_KEY = "thumbnailPath";
  private String FILE_PATH_KEY = "filePath";
  private String FILE_SIZE_KEY = "fileSize";
  private String THUMBNAIL_SIZE_KEY = "thumbnailSize";

  public NativeStorageModule(ReactApplicationContext reactContext, Context context) {
    super(reactContext, context, "StorageManagerModule");
  }

  /**
   * Builds the rejection payload. Code 4 covers a bad config or missing file, 1 an IOException
   * while locating the file, and 3 a thumbnail failure. The reason key is added only when it is
   * non-empty.
   */
  private WritableNativeMap getErrorMap(int code, String reason) {
    WritableNativeMap error = new WritableNativeMap();
    error.putInt("error", code);
    if (!TextUtils.isEmpty(reason)) {
      error.putString("reason", reason);
    }
    return error;
  }

  private File getFile(ReadableMap info, Promise promise) {
    ActionJsonMap map = new ActionJsonMap(info);
    Serializer serializer = JsonUtils2.getSerializer(getContext());
    final Record storageConfig = serializer.deserializeStorageConfig(map);
    if (storageConfig == null) {
      promise.reject("false", getErrorMap(4, null));
      return null;
    }
    final Detail detail = storageConfig.detail;
    final String id = detail != null ? detail.code : null;
    if (id == null) {
      promise.reject("false", getErrorMap(4, null));
      return null;
    }
    // The name is the title plus a dot plus the lowercased subtitle. For example, title "clip" and
    // subtitle "MP4" give "clip.mp4". The id is passed alongside it to MediaFileUtils.getFile.
    final String fileName = detail.title + "." + detail.subtitle.toLowerCase();
    final String fileMetaType = storageConfig.key;
    if (fileMetaType == null) {
      promise.reject("false", getErrorMap(4, null));
      return null;
    }
    // A key that mapStorageType cannot map gives null and is rejected with code 4.
    final String fileRootDir = MediaFileUtils.mapStorageType(fileMetaType);
    if (fileRootDir == null) {
      promise.reject("false", getErrorMap(4, null));
      return null;
    }
    try {
      File file = MediaFileUtils.getFile(getContext(), fileRootDir, id, fileName);
      if (file == null) {
        // The promise is already rejected here, and the null return tells callers to stop without
        // settling it again.
        promise.reject("false", getErrorMap(4, "Could not find file"));
      }
      return file;
    } catch (IOException e) {
      promise.reject("false", getErrorMap(1, null));
      return null;
    }
  }

  /**
   * Tries each path in turn, skipping null entries and paths that do not exist. An exception on
   * one entry is swallowed so the rest are still tried. Only paths whose delete succeeded are
   * returned, and a null promise just skips the result.
   */
  public void delete(ReadableArray files, Promise promise) {
    List<String> deletedFiles = new ArrayList<>();
    for (int i = 0; i < files.size(); i++) {
      try {
        String file = files.getString(i);
        if (file != null) {
          File f = new File(file);
          if (f.exists()) {
            if (f.delete()) {
              deletedFiles.add(file);
            }
          }
        }
      } catch (Exception e) {

      }
    }
    if (promise != null) {
      WritableNativeArray result = new WritableNativeArray();
      for (String deleted : deletedFiles) {
        result.pushString(deleted);
      }
      promise.resolve(result);
    }
  }

  public void generateThumbnail(ReadableMap info, Promise promise) {
    File file = getFile(info, promise);
    if (file == null) {
      return;
    }
    final String path = file.getAbsolutePath();
    // MINI_KIND requests a small frame from the video. A null bitmap, such as for a file that is
    // not a readable video, rejects with code 3.
    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
    if (bitmap == null) {
      promise.reject("false", getErrorMap(3, null));
    } else {
      String key = MediaFileUtils.getThumbnailPath(path, "png");
      try {
        // The PNG is written next to the source file at the path from getThumbnailPath and
        // resolved as a file URI under thumbnailPath.
        FileOutputStream outputStream = new FileOutputStream(key);
        bitmap.compress(Bitmap.CompressFormat.PNG, MAX_QUALITY, outputStream);
        WritableNativeMap data = new WritableNativeMap();
        data.putString(THUMBNAIL_PATH_KEY, Uri.fromFile(new File(key)).toString());
        promise.resolve(data);
      } catch (IOException e) {
        promise.reject("false", getErrorMap(3, e.getMessage()));
      }
    }
  }

  public void get(ReadableMap info, Promise promise) {
    File file = getFile(info, promise);
    if (file == null) {
      return;
    }
    final String path = file.getAbsolutePath();
    String thumbnailPath = MediaFileUtils.getThumbnailPath(path, "png");
    WritableNativeMap data = new WritableNativeMap();
    File thumbnail = new File(thumbnailPath);
    // The thumbnail fields appear only when a thumbnail file exists, while filePath and fileSize
    // are always set.
    if (thumbnail.exists()) {
      data.putString(THUMBNAIL_PATH_KEY, Uri.fromFile(thumbnail).toString());
      // Sizes pass through Integer.parseInt, so they fit only up to Integer.MAX_VALUE bytes. A
      // larger length throws NumberFormatException.
      data.putInt(THUMBNAIL_SIZE_KEY, Integer.parseInt(String.valueOf(thumbnail.length())));
    }
    data.putString(FILE_PATH_KEY, Uri.fromFile(file).toString());
    data.putInt(FILE_SIZE_KEY, Integer.parseInt(String.valueOf(file.length())));
    promise.resolve(data);
  }
}
