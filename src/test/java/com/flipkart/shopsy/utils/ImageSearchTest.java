package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.reactnative.nativeuimodules.multiwidget.GaldeDorFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StandInServer;
import start.StartApp;

/**
 * Image search: the camera hands back its picture, the app uploads it, and the search page of
 * what the server detected in it opens. Its own sandbox (another instrumentation set).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "com.flipkart.shopsy.camera"})
public class ImageSearchTest {

    @Test
    public void photographedProductOpensItsSearch() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            AppPreferences.instance().getAppLaunchDetails().isFirstAppLaunch = false; // a later launch: the first opens the language page
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            home.onBackPressed();
            StartApp.settle(RuntimeEnvironment.getApplication(), home);

            File photo = CameraUtils.createTempImageSearchFile(home);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Fragment results = upload(home, () -> home.onActivityResult(202, Activity.RESULT_OK, null));
            assertTrue(String.valueOf(results), results instanceof GaldeDorFragment
                    && results.getArguments().getString("pageUrl").matches("/search\\?.*marketplace=FLIPKART&imageId=\\w+&category=.*"));

            // The stand-in detects what a picture shows from its file name, which a camera picture
            // never has; a gallery picture's results page gets the detected category's products.
            File shoes = new File(home.getExternalFilesDir(null), "running-shoes.jpg");
            Files.copy(photo.toPath(), shoes.toPath());
            String url = upload(home, () -> home.openImageUploadBottomSheetFragment(shoes.getPath(), 201)).getArguments().getString("pageUrl");
            try (Cursor rows = home.getContentResolver().query(MultiWidgetContract.WidgetTable.getPageLoadUri(url, "multi_widget", url)
                    .buildUpon().appendQueryParameter("ignore_layout_call", "true").build(), null, null, null, null)) {
                assertTrue(url, url.contains("&category=shoes&") && rows.moveToFirst());
                String data = rows.getString(rows.getColumnIndexOrThrow("data"));
                assertTrue(data, data.contains("Running Shoes") && data.contains("Canvas Sneakers") && data.contains("Hiking Boots"));
            }

            // A gallery picture the media store no longer has: the gallery error shows, the page stays.
            Fragment before = home.getCurrentFragment();
            Robolectric.setupContentProvider(EmptyMediaStore.class, MediaStore.AUTHORITY);
            home.onActivityResult(201, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            StartApp.settle(RuntimeEnvironment.getApplication(), home);
            assertSame(before, home.getCurrentFragment());
        } finally {
            server.stop();
        }
    }

    /** Finds no row for any picture. */
    public static class EmptyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Hands a picture over as pick does and returns the page then in front. A real compression
     * takes longer than showing the upload sheet; here it waits until the sheet is shown.
     */
    private static Fragment upload(HomeFragmentHolderActivity home, Runnable pick) throws Exception {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        pick.run();
        StartApp.settle(RuntimeEnvironment.getApplication(), home);
        ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);
        StartApp.settle(RuntimeEnvironment.getApplication(), home);
        return home.getCurrentFragment();
    }
}
