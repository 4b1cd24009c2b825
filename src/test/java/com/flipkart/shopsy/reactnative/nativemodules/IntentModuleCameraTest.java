/*
 * Calls IntentModule.triggerCamera three times on a resumed plain Activity and reads each started
 * intent from the shadow activity. The calls pass null params, then frontCamera with a request
 * code, then a request code alone. promise builds a Promise proxy that records each call as its
 * method name plus first argument in the shared settled list. The output checks compare
 * EXTRA_OUTPUT with the Uri FileProvider gives for the expected file under the app's provider
 * authority.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.MediaStore;

import com.facebook.react.bridge.WritableNativeMap;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.shopsy.utils.CameraUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The camera as JS starts it: the capture intent names, through the app's file provider, the file the photo goes to. */
@RunWith(RobolectricTestRunner.class)
public class IntentModuleCameraTest {

    @Test
    public void theCaptureIntentNamesTheAppsFileForThePhoto() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(activity);
        // Resuming the React context with the activity makes it the current activity, and the
        // checks below read the intents started on it.
        react.onHostResume(activity);
        IntentModule module = new IntentModule(react, null);
        List<String> settled = new ArrayList<>();

        module.triggerCamera(null, promise(settled));

        // The promise is settled during the call, and the record reads 'resolve true'.
        assertEquals("resolve true", settled.get(0));
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(IntentModule.CAMERA_AND_GALLERY_REQ_CODE, capture.requestCode);
        // With null params the target is a fixed file name in the app's external files directory.
        assertEquals(new File(activity.getExternalFilesDir(null), "flipkart_temp_image.jpg"), IntentModule.TEMP_IMAGE_SAVE_PATH);
        // Comparing against FileProvider's own Uri checks both the file and the authority string.
        assertEquals(FileProvider.getUriForFile(activity, "com.flipkart.shopsy.provider", IntentModule.TEMP_IMAGE_SAVE_PATH),
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        // a request code sends a front-camera photo to the image search file instead
        WritableNativeMap params = new WritableNativeMap();
        params.putBoolean("frontCamera", true);
        params.putInt("requestCode", 202);
        module.triggerCamera(params, promise(settled));

        // getNextStartedActivityForResult takes the started intents in order, so this is the
        // second one.
        capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(202, capture.requestCode);
        assertEquals(FileProvider.getUriForFile(activity, "com.flipkart.shopsy.provider", CameraUtils.getTempImageSearchFile()),
                capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The front camera is asked for through two extras: a facing value of 1 and a boolean
        // flag.
        assertEquals(1, capture.intent.getIntExtra("android.intent.extras.CAMERA_FACING", 0));
        assertTrue(capture.intent.getBooleanExtra("android.intent.extras.USE_FRONT_CAMERA", false));

        // a request code without the frontCamera key still opens the camera
        WritableNativeMap codeOnly = new WritableNativeMap();
        codeOnly.putInt("requestCode", 203);
        module.triggerCamera(codeOnly, promise(settled));
        // Only the request code is checked here; the output file is not pinned for this case.
        assertEquals(203, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    private static Promise promise(List<String> settled) {
        // Every Promise method, resolve or any reject, reaches this one handler, and args[0]
        // relies on each call passing at least one argument.
        return (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (proxy, method, args) -> {
            settled.add(method.getName() + " " + args[0]);
            return null;
        });
    }
}
