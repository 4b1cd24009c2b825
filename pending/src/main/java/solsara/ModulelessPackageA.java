package solsara;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.flipkart.crossplatform.CrossPlatformReactPackage;

import java.util.Collections;
import java.util.List;

import reactlibs.ExternalReactPackage;

/**
 * Wrapper class extending an existing react package and implementing the cross-platform
 * package interface; it provides no context-based native modules.
 */
public class ModulelessPackageA extends ExternalReactPackage implements CrossPlatformReactPackage {
    /**
     * Returns an immutable empty list, so the Context-based path registers no native modules from
     * this package.
     */
    @Override
    public List<NativeModule> createNativeModules(Context context) {
        return Collections.emptyList();
    }
}
