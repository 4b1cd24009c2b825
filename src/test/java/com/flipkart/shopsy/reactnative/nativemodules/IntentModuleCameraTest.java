package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.flipkart.crossplatform.CrossPlatformFragment;
import com.flipkart.crossplatform.ReactVM;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import server.StandInServer;
import start.StartApp;

/**
 * The camera as the home page's JS starts it: the capture intent goes out with the app's file to
 * write, and the photo taken comes back to JS as an image event. Its own sandbox (the app's statics).
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init"})
public class IntentModuleCameraTest {

    @Test
    public void aPhotoTakenReachesTheHomePageAsAnImageEvent() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), null);
            home = (HomeFragmentHolderActivity) StartApp.settle(home.getApplication(), homeAfterBack(home));
            Field vm = CrossPlatformFragment.class.getDeclaredField("crossPlatformVM");
            vm.setAccessible(true);
            ReactContext react = ((ReactVM) vm.get(home.getCurrentFragment())).getReactContext();
            List<String> settled = new ArrayList<>();
            Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class}, (proxy, method, args) -> {
                settled.add(method.getName() + " " + args[0]);
                return null;
            });

            react.getNativeModule(IntentModule.class).triggerCamera(null, promise);

            assertEquals("resolve true", settled.get(0));
            ShadowActivity.IntentForResult capture = shadowOf(home).getNextStartedActivityForResult();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
            Uri photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (OutputStream out = home.getContentResolver().openOutputStream(photo)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);

            ReadableMap event = null;
            for (long end = System.currentTimeMillis() + 10000; event == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object[] call : react.getJSModuleCalls()) {
                    Object[] args = (Object[]) call[1];
                    if ("RCTDeviceEventEmitter.emit".equals(call[0]) && "imageTransferEvent".equals(args[0])) {
                        event = (ReadableMap) args[1];
                    }
                }
                Thread.sleep(20);
            }
            assertEquals(photo.toString(), event.getString("Uri"));
            assertTrue(photo.toString().startsWith("content://com.flipkart.shopsy.provider/"));
        } finally {
            server.stop();
        }
    }

    private static Activity homeAfterBack(HomeFragmentHolderActivity home) {
        home.onBackPressed();
        return home;
    }
}
