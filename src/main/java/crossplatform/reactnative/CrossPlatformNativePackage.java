/*
 * Supplies the native modules and view managers this app registers with React Native. The two
 * createNativeModules overloads build the same generated modules but fill opposite constructor
 * slots. The ReactApplicationContext overload passes the context first and null second, while the
 * plain Context overload passes null first and the context second. Only the
 * ReactApplicationContext list includes the snackbar module, so it holds eight modules against
 * seven. Every call creates fresh instances in a fixed-size list.
 */
package crossplatform.reactnative;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.generated.nativemodule.CrossPlatformAppRouter;
import com.flipkart.generated.nativemodule.CrossPlatformCachingModule;
import com.flipkart.generated.nativemodule.CrossPlatformCrashLogger;
import com.flipkart.generated.nativemodule.CrossPlatformFeatureAnalyzer;
import com.flipkart.generated.nativemodule.CrossPlatformNetworkCaller;
import com.flipkart.generated.nativemodule.CrossPlatformPreRunnerModule;
import com.flipkart.generated.nativemodule.CrossPlatformSharedMap;
import com.flipkart.reacthelpersdk.modules.nestedscrollview.ReactHorizontalNestedScrollViewManager;
import com.flipkart.reacthelpersdk.modules.nestedscrollview.ReactNestedScrollViewManager;
import com.flipkart.reactuimodules.reusableviews.absolutelayoutcontainer.AbsoluteLayoutContainerManager;
import com.flipkart.reactuimodules.reusableviews.lineargradient.LinearGradientManager;
import com.flipkart.reactuimodules.reusableviews.reactsnackbar.ReactSnackbarModule;

import java.util.Arrays;
import java.util.List;

public class CrossPlatformNativePackage implements CrossPlatformReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The sequence matches the Context overload below, except for the snackbar module, which
        // takes only the React context and sits before the pre-runner module.
        return Arrays.<NativeModule>asList(
                new CrossPlatformNetworkCaller(reactContext, null),
                new CrossPlatformSharedMap(reactContext, null),
                new CrossPlatformAppRouter(reactContext, null),
                new CrossPlatformCachingModule(reactContext, null),
                new CrossPlatformCrashLogger(reactContext, null),
                new ReactSnackbarModule(reactContext),
                new CrossPlatformPreRunnerModule(reactContext, null),
                new CrossPlatformFeatureAnalyzer(reactContext, null)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // View managers take no context; all four are created anew on each call.
        return Arrays.<ViewManager>asList(
            new LinearGradientManager(),
            new ReactNestedScrollViewManager(),
            new ReactHorizontalNestedScrollViewManager(),
            new AbsoluteLayoutContainerManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(Context reactContext) {
        // Used by callers that hold only an Android Context and no ReactApplicationContext, so
        // null fills that slot.
        return Arrays.<NativeModule>asList(
                new CrossPlatformNetworkCaller(null, reactContext),
                new CrossPlatformSharedMap(null, reactContext),
                new CrossPlatformAppRouter(null, reactContext),
                new CrossPlatformCachingModule(null, reactContext),
                new CrossPlatformCrashLogger(null, reactContext),
                new CrossPlatformPreRunnerModule(null, reactContext),
                new CrossPlatformFeatureAnalyzer(null, reactContext)
        );
    }
}
