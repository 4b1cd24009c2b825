package com.flipkart.shopsy.reactnative.nativeuimodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.flipkart.media.PlayerManager;
import com.flipkart.shopsy.feeds.MediaResourceManager;
import com.google.android.exoplayer2.Player;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.video3.ReactLazyLoadingVideoView;
import playerconfig.ExoPlayerDefaultConfig;

/** A video view as JS drives it: bound to a local file, PLAY gets it a player from the player pool, which plays the file. */
@RunWith(RobolectricTestRunner.class)
public class FKVideoViewManagerTest {

    @Test
    public void playGetsAPlayerThatPlaysTheBoundFile() throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = screen.get();
        File clip = new File(activity.getCacheDir(), "clip.wav");
        writeSilence(clip, 8000, 8000);
        ReactApplicationContext react = new ReactApplicationContext(activity);
        react.onHostResume(activity);
        FKVideoViewManager manager = new FKVideoViewManager();
        ReactLazyLoadingVideoView view = manager.createView(new ThemedReactContext(react, activity));
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(320, 180));
        activity.setContentView(root);
        screen.windowFocusChanged(true);

        WritableMap data = Arguments.createMap();
        data.putString("url", Uri.fromFile(clip).toString());
        WritableMap props = Arguments.createMap();
        props.putMap("data", data);
        // the player pool with a config for video, which the Application's pool does not register yet
        view.setMediaResourceProvider(new MediaResourceManager(new PlayerManager.Builder(activity.getApplication()).setConfigProvider(0, new ExoPlayerDefaultConfig()).build()));
        manager.updateProperties(view, props);
        manager.receiveCommand(view, manager.getCommandsMap().get("PLAY"), new WritableNativeArray());

        Player player = view.getPlayer();
        assertNotNull(player);
        for (long end = System.currentTimeMillis() + 10000; player.getPlaybackState() != Player.STATE_READY && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertEquals(true, player.getPlayWhenReady());
        assertEquals(1000, player.getDuration(), 50);
    }

    /** A mono 16-bit PCM WAV file of the given length of silence. */
    private static void writeSilence(File file, int sampleRate, int samples) throws Exception {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(sampleRate));
            out.writeInt(Integer.reverseBytes(sampleRate * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            out.write(new byte[samples * 2]);
        }
    }
}
