/*
 * Checks that ImageUploadHelper hands each compressed file to the bound upload service, with the
 * original picture's path as the client id. The service is a recording subclass of UploadService,
 * bound through the Robolectric shadow application. The first test covers one file ready before
 * the service connects and one after. The second fetches the upload token from a local test server
 * and expects it to be stored in shared preferences and reused unchanged for the next upload.
 */
package com.flipkart.shopsy.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.services.UploadService;
import com.flipkart.shopsy.services.UploadTask;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Review images: a picked picture is compressed and the compressed file is uploaded under the
 * picked picture's path, whether the upload service was still connecting or already connected.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadHelperTest {

    /** Keeps what would be uploaded instead of uploading it. */
    static final class Uploads extends UploadService {
        /**
         * Both lists fill in call order and stay index-aligned, so list equality in the tests
         * checks which files went up, under which ids, and in what order.
         */
        final List<String> files = new ArrayList<>();
        final List<String> clientIds = new ArrayList<>();

        @Override
        public String startUpload(UploadTask task) {
            files.add(task.getFilePath());
            clientIds.add(task.getClientId());
            // The id is numbered from the list size after the add, so the first upload returns
            // upload-1.
            return "upload-" + files.size();
        }
    }

    @Test
    public void compressedPictureIsUploadedUnderThePickedPath() {
        Application app = RuntimeEnvironment.getApplication();
        Uploads service = new Uploads();
        // Registering this binder for the UploadService component makes the helper's bindService
        // deliver the recording instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.onBind(null));
        ImageUploadHelper helper = new ImageUploadHelper(null, app);

        // compression finished before the service connected: the upload waits for it
        helper.onTokenUpdated("/pictures/first-small.jpg", "/pictures/first.jpg");
        helper.doBindUploadService(app);
        shadowOf(Looper.getMainLooper()).idle();
        // and once it is connected
        helper.onTokenUpdated("/pictures/second-small.jpg", "/pictures/second.jpg");

        assertEquals(List.of("/pictures/first-small.jpg", "/pictures/second-small.jpg"), service.files);
        assertEquals(List.of("/pictures/first.jpg", "/pictures/second.jpg"), service.clientIds);
    }

    @Test
    public void theUploadTokenIsFetchedOnceAndKeptForTheNextUpload() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            // Pointing the API client at the test server lets the token fetch triggered by the
            // upload reach it.
            FlipkartApplication.getMAPIServiceHelper().changeBaseUrl(server.baseUrl(), false);
            Application app = RuntimeEnvironment.getApplication();
            Uploads service = new Uploads();
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class), service.onBind(null));
            ImageUploadHelper helper = new ImageUploadHelper(null, app);
            helper.doBindUploadService(app);

            helper.onCompressionComplete("/pictures/first-small.jpg", "/pictures/first.jpg");
            // The token fetch finishes off the main thread, so the loop idles the main looper
            // every 50 ms until the first upload is recorded or 10 seconds pass.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && service.files.isEmpty(); Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            String token = app.getSharedPreferences("jwt", Context.MODE_PRIVATE).getString("jwt_encoded", null);
            assertNotNull(token);
            // the token has not expired, so the next upload goes on at once with the same token
            helper.onCompressionComplete("/pictures/second-small.jpg", "/pictures/second.jpg");
            // There is no waiting here, so the second upload must be recorded synchronously, which
            // requires the stored token to be reused without a new fetch.
            assertEquals(List.of("/pictures/first-small.jpg", "/pictures/second-small.jpg"), service.files);
            assertEquals(token, app.getSharedPreferences("jwt", Context.MODE_PRIVATE).getString("jwt_encoded", null));
        } finally {
            server.stop();
        }
    }
}
