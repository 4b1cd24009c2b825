/*
 * Registers React Native native modules and view managers through the cross-platform package
 * interface. There are two module factories. The one given a ReactApplicationContext passes it as
 * the first constructor argument with null second. The one given a plain Context passes null first
 * and the Context second, and it omits the snackbar module, giving seven modules instead of eight.
 * The four view managers are created fresh on every call.
 */
package solsara;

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

public class CrossPlatformPackage implements CrossPlatformReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactApplicationContext) {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove modules from
        // it.
        return Arrays.<NativeModule>asList(
                new CrossPlatformNetworkCaller(reactApplicationContext, null),
                new CrossPlatformSharedMap(reactApplicationContext, null),
                new CrossPlatformAppRouter(reactApplicationContext, null),
                new CrossPlatformCachingModule(reactApplicationContext, null),
                new CrossPlatformCrashLogger(reactApplicationContext, null),
                new ReactSnackbarModule(reactApplicationContext),
                new CrossPlatformPreRunnerModule(reactApplicationContext, null),
                new CrossPlatformFeatureAnalyzer(reactApplicationContext, null)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactApplicationContext) {
        return Arrays.<ViewManager>asList(
                new LinearGradientManager(), new ReactNestedScrollViewManager(), new ReactHorizontalNestedScrollViewManager(), new AbsoluteLayoutContainerManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(Context context) {
        // The same modules in the same order as the React-context list, minus the snackbar, with
        // the arguments swapped.
        return Arrays.<NativeModule>asList(
                new CrossPlatformNetworkCaller(null, context),
                new CrossPlatformSharedMap(null, context),
                new CrossPlatformAppRouter(null, context),
                new CrossPlatformCachingModule(null, context),
                new CrossPlatformCrashLogger(null, context),
                new CrossPlatformPreRunnerModule(null, context),
                new CrossPlatformFeatureAnalyzer(null, context)
        );
    }
}
