/*
 * Serves four frame images from a local server and gives a Fk360ImageView a one-row grid of them,
 * each 100x100, through the "src" prop. The test polls the main looper until the view reports
 * ready. After a further second of looper runs, it drags 15 pixels to the right and checks that
 * the shown frame's column changes. The server is stopped in finally, so a failed assertion still
 * releases it.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.image;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The 360 view as JS sets it up: a grid of frames from the server, ready once all have downloaded. */
@RunWith(RobolectricTestRunner.class)
public class Fk360ImageViewManagerTest {

    @Test
    public void framesDownloadThenADragTurnsTheView() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            ReactApplicationContext app = new ReactApplicationContext(RuntimeEnvironment.getApplication());
            Fk360ImageViewManager manager = new Fk360ImageViewManager();
            Fk360ImageView view = manager.createView(new ThemedReactContext(app, app));
            WritableArray row = new WritableNativeArray();
            for (String colour : new String[]{"red", "green", "blue", "yellow"}) {
                // One row of four frame URLs, so a horizontal drag can only move between columns.
                row.pushString(server.baseUrl() + "images/" + colour + ".png");
            }
            WritableArray rows = new WritableNativeArray();
            rows.pushArray(row);
            WritableMap src = Arguments.createMap();
            src.putArray("source", rows);
            src.putInt("imageWidth", 100);
            src.putInt("imageHeight", 100);
            WritableMap props = Arguments.createMap();
            props.putMap("src", src);

            manager.updateProperties(view, props);
            // Straight after the props are set the downloads have not finished, so the view must
            // not yet be ready.
            assertFalse(view.isReady());
            // Waits up to 10 s, running the main looper's queue each 50 ms so download callbacks
            // posted to it are delivered.
            for (long end = System.currentTimeMillis() + 10000; !view.isReady() && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(view.isReady());
            // the cached frames beside the shown one get their images
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            // The column of the frame shown before the drag.
            int before = view.getViewInfoReader().getCurrentFrameCoordinate().getCol();
            long t = SystemClock.uptimeMillis();
            // Down at (100, 50), then a move 100 ms later to (115, 50): a 15-pixel horizontal drag
            // with the same downTime.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 115, 50, 0));
            // The drag has to have moved the view to a different column.
            assertNotEquals(before, view.getViewInfoReader().getCurrentFrameCoordinate().getCol());
        } finally {
            server.stop();
        }
    }
}
