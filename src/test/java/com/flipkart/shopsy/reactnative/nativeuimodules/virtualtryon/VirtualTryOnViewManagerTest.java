package com.flipkart.shopsy.reactnative.nativeuimodules.virtualtryon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import app.zenvolio.AppReactPackage;

/**
 * The try-on view as a React page drives it: the manager taken from the app's package by the name
 * JS uses, its view given a photo, then its commands; what JS hears are the device events. Its own
 * sandbox: the file provider keeps the storage roots it first read in a static.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.virtual_try_on"})
public class VirtualTryOnViewManagerTest {
    private Activity activity;
    private ReactApplicationContext react;
    private ViewManager manager;
    private View view;

    @Before
    public void openView() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        for (ViewManager candidate : new AppReactPackage(activity).createViewManagers(react)) {
            if (candidate.getName().equals("VirtualTryOnFaceView")) {
                manager = candidate;
            }
        }
        view = manager.createView(new ThemedReactContext(react, activity));
    }

    /** The job: a photo set as the view's source gets a detection pass, and JS hears that no face was found. */
    @Test
    public void photoSourceGetsDetectionAndJsHearsNoFace() throws Exception {
        showPhoto();
        List<Object[]> events = events();
        assertEquals(1, events.size());
        assertEquals(VirtualTryOnViewManager.FACE_NOT_DETECTED_EVENT_NAME, events.get(0)[0]);
        assertTrue(((ReadableMap) events.get(0)[1]).hasKey("frame_id"));
    }

    @Test
    public void cameraModeThatCannotStartTellsJs() {
        WritableMap mode = Arguments.createMap();
        mode.putString("mediaMode", "VIDEO");
        WritableMap props = Arguments.createMap();
        props.putMap("mode", mode);
        manager.updateProperties(view, props);
        assertEquals(VirtualTryOnViewManager.CAMERA_FAILED_TO_START_EVENT_NAME, events().get(0)[0]);
    }

    @Test
    public void savedLookIsStoredAndItsUriSent() throws Exception {
        showPhoto();
        WritableNativeArray args = new WritableNativeArray();
        args.pushString("Matte red");
        command("SAVE_CURRENT_LOOK", args);
        Object[] saved = events().get(1);
        assertEquals(VirtualTryOnViewManager.SAVE_COMPLETED_EVENT_NAME, saved[0]);
        assertTrue(((ReadableMap) saved[1]).getString("URI").startsWith("content://media/"));
    }

    /** Sharing writes the picture to DCIM and offers it with the default text when JS gives none or no arguments. */
    @Test
    public void sharedLookIsOfferedWithTheDefaultText() throws Exception {
        showPhoto();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // on a device the public folders lie in the external storage directory; Robolectric keeps them apart
        ShadowEnvironment.setExternalStorageDirectory(dcim.getParentFile().toPath());
        WritableNativeArray args = new WritableNativeArray();
        args.pushString("");
        command("SHARE_CURRENT_LOOK", args);
        Object[] shared = events().get(1);
        assertEquals(VirtualTryOnViewManager.SHARE_COMPLETED_EVENT_NAME, shared[0]);
        assertTrue(((ReadableMap) shared[1]).getString("URI").startsWith("content://com.flipkart.shopsy.provider/dcim/"));
        Intent offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, offer.getAction());
        assertEquals(VirtualTryOnViewManager.DEFAULT_SHARE_INTENT_MESSAGE, offer.getStringExtra(Intent.EXTRA_TEXT));
        // JS may send the command with no arguments at all
        command("SHARE_CURRENT_LOOK", new WritableNativeArray());
        assertEquals(VirtualTryOnViewManager.SHARE_COMPLETED_EVENT_NAME, events().get(2)[0]);
        offer = shadowOf(activity).getNextStartedActivity();
        assertEquals(VirtualTryOnViewManager.DEFAULT_SHARE_INTENT_MESSAGE, offer.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Leaving the page drops the view while it is still shown; taking it off the screen afterwards must not crash. */
    @Test
    @SuppressWarnings("unchecked")
    public void viewDroppedWhileShownCanLeaveTheScreen() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(view);
        manager.onDropViewInstance(view);
        content.removeView(view);
        assertNull(view.getParent());
    }

    /** A media store that can't open the new image's file: JS hears that the save failed. */
    @Test
    public void saveThatCannotWriteTellsJs() throws Exception {
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        showPhoto();
        command("SAVE_CURRENT_LOOK", new WritableNativeArray());
        assertEquals(VirtualTryOnViewManager.SAVE_FAILED_EVENT_NAME, events().get(1)[0]);
    }

    /** Takes the new row but has no room for its file. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException("no space left");
        }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private void showPhoto() throws Exception {
        File photo = new File(activity.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        WritableMap mode = Arguments.createMap();
        mode.putString("mediaMode", "PHOTO");
        mode.putString("bitmapUri", Uri.fromFile(photo).toString());
        WritableMap props = Arguments.createMap();
        props.putString("arInfo", "{\"data\":{}}");
        props.putBoolean("isComparable", true);
        props.putMap("mode", mode);
        manager.updateProperties(view, props);
    }

    @SuppressWarnings("unchecked")
    private void command(String name, WritableNativeArray args) {
        manager.receiveCommand(view, (int) manager.getCommandsMap().get(name), args);
    }

    /** The device events emitted to JS, each as {name, params}. */
    private List<Object[]> events() {
        List<Object[]> events = new ArrayList<>();
        for (Object[] call : react.getJSModuleCalls()) {
            if (call[0].equals("RCTDeviceEventEmitter.emit")) {
                events.add((Object[]) call[1]);
            }
        }
        return events;
    }
}
