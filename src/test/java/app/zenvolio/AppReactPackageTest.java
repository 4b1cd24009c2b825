/*
 * One test walks a single ReactApplicationContext through its steps in a fixed order. The router
 * is refused before onHostResume and reused after it, and then preferences, device info,
 * navigation, view managers, analytics and permissions each run against the same started home
 * activity. The "server" logger is tapped at FINE so the analytics step can wait for the collector
 * request to appear. Promise-returning calls go through settled, which expects exactly one
 * synchronous settlement.
 */
package app.zenvolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.flipkart.generated.nativemodule.CrossPlatformAppRouter;
import com.flipkart.generated.nativemodule.DGModule;
import com.flipkart.generated.nativemodule.DeviceInfoModule;
import com.flipkart.generated.nativemodule.FlipkartPreferencesModule;
import com.flipkart.generated.nativemodule.PermissionModule;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetRecyclerFragment;
import com.flipkart.shopsy.permissions.PermissionResolverFragment;
import com.flipkart.shopsy.permissions.RationaleAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import crossplatform.reactnative.CrossPlatformNativePackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;
import start.StartApp;

/**
 * The native modules a React page gets (the app's package and the cross-platform one, as the page's
 * fragment adds them), called as its JS would with maps and promises, and the app's view managers'
 * views, in the running app. Its own
 * sandbox (an instrumentation set no other test uses): the app keeps its pages' receivers in statics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.flipkart.shopsy.register", "com.flipkart.shopsy.init", "app.zenvolio"})
public class AppReactPackageTest {

    /** What a JS promise was settled with. */
    static class Settled implements Promise {
        /**
         * Every resolve or reject appends one entry; a rejection is stored as "rejected: "
         * followed by the message.
         */
        final List<Object> values = new ArrayList<>();

        public void resolve(Object value) { values.add(value); }
        public void reject(String code, String message) { values.add("rejected: " + message); }
        /**
         * Every reject overload funnels into reject(code, message): a throwable becomes its
         * String.valueOf text, userInfo is dropped, and reject(code, userInfo) yields "rejected:
         * null".
         */
        public void reject(String code, Throwable throwable) { reject(code, String.valueOf(throwable)); }
        public void reject(String code, String message, Throwable throwable) { reject(code, message); }
        public void reject(Throwable throwable) { reject(null, throwable); }
        public void reject(Throwable throwable, WritableMap userInfo) { reject(null, throwable); }
        public void reject(String code, WritableMap userInfo) { reject(code, (String) null); }
        public void reject(String code, Throwable throwable, WritableMap userInfo) { reject(code, throwable); }
        public void reject(String code, String message, WritableMap userInfo) { reject(code, message); }
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { reject(code, message); }
        public void reject(String message) { reject(null, message); }
    }

    // Runs the call with a fresh Settled and requires exactly one settlement before returning it,
    // so a promise settled later, outside this call, fails the size check.
    private static Object settled(java.util.function.Consumer<Promise> call) {
        Settled promise = new Settled();
        call.accept(promise);
        assertEquals(1, promise.values.size());
        return promise.values.get(0);
    }

    @Test
    public void modulesAnswerTheirJsCalls() throws Exception {
        Logger log = Logger.getLogger("server");
        List<String> requests = new CopyOnWriteArrayList<>();
        Handler tap = new Handler() {
            @Override public void publish(LogRecord record) { requests.add(record.getMessage()); }
            @Override public void flush() { }
            @Override public void close() { }
        };
        // The level is lowered to FINE so the server's finer messages, which the collector check
        // reads, reach the tap; the handler keeps its default level, which passes everything.
        log.setLevel(Level.FINE);
        log.addHandler(tap);
        StandInServer server = StandInServer.start(0);
        try {
            // Starts the app on the server with a search deep link; the activity StartApp.run
            // returns is used as the home activity for every later step.
            HomeFragmentHolderActivity home = (HomeFragmentHolderActivity) StartApp.run(server.baseUrl(), server.baseUrl() + "search?q=shirt");
            ReactApplicationContext context = new ReactApplicationContext(home.getApplication());
            // Modules from both packages are registered on the context, so getNativeModule can
            // find them by class below.
            List<NativeModule> modules = new ArrayList<>(new AppReactPackage(home).createNativeModules(context));
            modules.addAll(new CrossPlatformNativePackage().createNativeModules(context));
            for (NativeModule module : modules) {
                context.registerNativeModule(module);
            }
            // until the page's host resumes, the context has no activity and navigation is refused
            CrossPlatformAppRouter router = context.getNativeModule(CrossPlatformAppRouter.class);
            String jeans = "{\"type\":\"NAVIGATION\",\"screenType\":\"multiWidgetPage\",\"url\":\"/search?q=jeans\",\"params\":{}}";
            // This call is rejected because onHostResume has not been called yet; the same action
            // succeeds later.
            assertEquals("rejected: Activity not present!", settled(p -> router.navigateToAction(jeans, "", p)));
            context.onHostResume(home);

            // storage: what the page stored it reads back
            FlipkartPreferencesModule preferences = context.getNativeModule(FlipkartPreferencesModule.class);
            preferences.putString("lastTab", "fashion");
            preferences.putBoolean("tourSeen", true);
            // Values put synchronously are read back through the promise-based getters.
            assertEquals("fashion", settled(p -> preferences.getStringAsync("lastTab", p)));
            assertEquals(true, settled(p -> preferences.getBooleanAsync("tourSeen", p)));

            // device info
            DeviceInfoModule device = context.getNativeModule(DeviceInfoModule.class);
            assertEquals(Build.MODEL, settled(device::getModel));
            // The device id must equal this exact string in the test environment.
            assertEquals("5a1e0c3b9d2f4e61", settled(device::getDeviceId));

            // navigation: the action the page hands over opens its page
            router.navigateToAction(jeans, "", new Settled());
            // settle lets the app process the navigation before its fragments are inspected.
            StartApp.settle(home.getApplication(), home);
            boolean opened = false;
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                // opened becomes true if any fragment is a MultiWidgetRecyclerFragment whose page
                // URL is the jeans search.
                opened |= page instanceof MultiWidgetRecyclerFragment && "/search?q=jeans".equals(((MultiWidgetRecyclerFragment) page).getPageUrl());
            }
            assertTrue(opened);

            // view managers: the views a page lays out, with the props it sets
            ThemedReactContext themed = new ThemedReactContext(context, home);
            Map<String, View> views = new HashMap<>();
            for (ViewManager manager : new AppReactPackage(home).createViewManagers(context)) {
                // Only these two managers are exercised, and each receives the same props map with
                // adjustViewBounds set.
                if (manager.getName().equals("ReactImageView") || manager.getName().equals("CameraView")) {
                    View view = manager.createView(themed);
                    WritableMap props = Arguments.createMap();
                    props.putBoolean("adjustViewBounds", true);
                    manager.updateProperties(view, props);
                    views.put(manager.getName(), view);
                }
            }
            assertTrue(((ImageView) views.get("ReactImageView")).getAdjustViewBounds());
            // The camera view is checked only for a SurfaceView at surface_view, not for the prop.
            assertTrue(views.get("CameraView").findViewById(com.flipkart.shopsy.R.id.surface_view) instanceof SurfaceView);

            // analytics: the page's tracker sends its event with the next batch
            DGModule analytics = context.getNativeModule(DGModule.class);
            WritableMap page = Arguments.createMap();
            page.putString("pageName", "HomePage");
            page.putString("pageType", "HomePage");
            // Creates a tracker under page-1, queues one page-view event and flushes it. The 500
            // ms sleep gives that flush time to finish before the batch manager's own flush is
            // forced.
            analytics.createDGTracker("page-1", page);
            analytics.trackEvent("page-1", "{\"ev\":\"PV\",\"pn\":\"HomePage\"}");
            analytics.flushEvents("page-1");
            Thread.sleep(500);
            ((FlipkartApplication) home.getApplication()).getBatchManagerHelper().callBatchManagerFlush(true);
            // Waits up to 10 s, checking every 50 ms, for the server to log the collector POST.
            for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && !requests.contains("POST 3/data/collector/business"); ) {
                Thread.sleep(50);
            }
            assertTrue(requests.contains("POST 3/data/collector/business"));

            // permissions: the page's texts for the go-to-settings step reach that step
            home.openSearchPage(null);
            StartApp.settle(home.getApplication(), home);
            Fragment search = home.getCurrentFragment();
            WritableMap rationale = Arguments.createMap();
            rationale.putString("title", "Camera");
            rationale.putString("settingsTitle", "Allow the camera");
            rationale.putString("settingsDescription", "Turn it on in settings");
            // The rationale map carries the texts; only settingsTitle and settingsDescription are
            // checked at the end.
            context.getNativeModule(PermissionModule.class).askForPermissionWithPageUIDv2(search.getArguments().getString("pageUID"), "CAMERA", "search", 7, false, false, false, null, rationale);
            shadowOf(Looper.getMainLooper()).idle();
            RationaleAttributes asked = null;
            // Keeps the rationale of the last PermissionResolverFragment among the search page's
            // children; if there is none, asked stays null and the final line fails.
            for (Fragment shown : search.getChildFragmentManager().getFragments()) {
                asked = shown instanceof PermissionResolverFragment ? shown.requireArguments().getParcelable("rationale_attributes_state") : asked;
            }
            assertEquals("Allow the camera|Turn it on in settings", asked.getGoToSettingsTitle() + "|" + asked.getGoToSettingsDescription());
        } finally {
            // The tap is removed from the shared logger and the server is stopped even when a step
            // fails.
            log.removeHandler(tap);
            server.stop();
        }
    }
}
