/*
 * Launches Crop with a 400 by 200 PNG passed as a file URL in the imageUrl extra, presses done,
 * and checks the result. The result must be RESULT_OK, with an imageUrl pointing at a file of the
 * same name in a crop folder under the app's files directory, and that file must decode to 200 by
 * 200. NATIVE graphics mode makes the bitmaps really encode and decode, so the sizes are real. A
 * second test checks FileUtils.getSaveUri: it refuses a URL whose last segment is .. and otherwise
 * keeps only the file name.
 */
package com.flipkart.pcr.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.files2.FileUtils;

/** The crop screen: an image handed in by its URL comes back cropped square under the same key. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {

    @Test
    public void doneSavesTheSquareCropAndReturnsItsUrl() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File photo = new File(context.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes an all-zero 400 by 200 bitmap as a lossless PNG. Cropped square, it should
            // come back 200 by 200, the length of the shorter side.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(context, Crop.class).putExtra("imageUrl", Uri.fromFile(photo).toString());
        // setup takes the activity through create, start and resume, so the done button exists
        // before it is clicked.
        Activity crop = Robolectric.buildActivity(Crop.class, intent).setup().get();

        crop.findViewById(com.flipkart.pcr.R.id.done_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Uri saved = Uri.parse(shadowOf(crop).getResultIntent().getStringExtra("imageUrl"));
        // The saved copy keeps the source name, photo.png, but lives in filesDir/crop rather than
        // in the cache folder.
        assertEquals(new File(new File(context.getFilesDir(), "crop"), "photo.png").getPath(), saved.getPath());
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(saved.getPath())) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }

    @Test
    public void aNameLeavingTheCropFolderIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        // A URL whose last segment is .. raises IllegalArgumentException. An ordinary URL keeps
        // only its last segment, shot.jpg, as the save name.
        assertThrows(IllegalArgumentException.class, () -> FileUtils.getSaveUri("file:///sdcard/..", context));
        assertEquals("shot.jpg", new File(FileUtils.getSaveUri("file:///sdcard/DCIM/shot.jpg", context).getPath()).getName());
    }
}
