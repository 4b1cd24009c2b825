package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.StandInServer;

/**
 * The start command (README "Start"): starts the server stand-in, points the app's client at it,
 * launches the manifest's launcher activity (or the activity that takes -Dstart.link=URL), follows
 * the activities it starts, prints the texts of the windows in front (the last activity's own, then
 * its dialogs and popups, the front-most last) and draws them, in order, into -Dstart.png (default
 * target/start.png). Not part of the test suite: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            Activity screen = run(server.baseUrl(), System.getProperty("start.link"));
            System.out.println("screen: " + screen.getClass().getName());
            List<View> windows = windows(screen);
            for (View window : windows) {
                System.out.println(" window " + (windows.indexOf(window) + 1) + ", " + window.getWidth() + "x" + window.getHeight());
                for (String text : texts(window)) {
                    System.out.println("  " + text);
                }
            }
            File png = new File(System.getProperty("start.png", "target/start.png"));
            screenshot(windows, png);
            System.out.println("screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Starts the app against baseUrl and returns the activity in front once it has settled. */
    public static Activity run(String baseUrl, String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A device has an id; Robolectric's settings start without one.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c3b9d2f4e61");
        Object client = app.getClass().getMethod("getMAPIServiceHelper").invoke(null);
        client.getClass().getMethod("changeBaseUrl", String.class, boolean.class).invoke(client, baseUrl, false);
        Intent intent = link == null
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        intent.setComponent(intent.resolveActivity(app.getPackageManager()));
        return settle(app, start(intent));
    }

    /** Presses Back on the activity in front and returns the activity in front once it has settled. */
    static Activity back(Activity activity) throws Exception {
        activity.onBackPressed();
        return settle(RuntimeEnvironment.getApplication(), activity);
    }

    public static Activity settle(Application app, Activity activity) throws Exception {
        long quietSince = System.currentTimeMillis();
        String pages = "";
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null) {
                activity = start(next);
                quietSince = System.currentTimeMillis();
            }
            // a page opened or closed in the activity counts as a step too
            String now = activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager().getFragments().toString() : "";
            if (!now.equals(pages)) {
                pages = now;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** The first view of the given type in the tree under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        for (int i = 0; !type.isInstance(view) && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return type.isInstance(view) ? type.cast(view) : null;
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The windows a user sees: the activity's own and those in front of it (dialogs, popups), the front-most last. */
    public static List<View> windows(Activity activity) {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> shown = new ArrayList<>();
        for (View window : all.subList(all.indexOf(activity.getWindow().getDecorView()), all.size())) {
            if (window.getVisibility() == View.VISIBLE) {
                shown.add(window);
            }
        }
        return shown;
    }

    /** Draws the windows in order, each where its layout params put it, with a dim behind the ones that ask for it. */
    private static void screenshot(List<View> windows, File png) throws Exception {
        View root = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            Gravity.apply(params.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, root.getWidth(), root.getHeight()), params.x, params.y, frame);
            canvas.save();
            canvas.translate(frame.left, frame.top);
            window.draw(canvas);
            canvas.restore();
        }
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
