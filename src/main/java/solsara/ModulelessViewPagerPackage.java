package solsara;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.flipkart.crossplatform.CrossPlatformReactPackage;

import java.util.Collections;
import java.util.List;

/**
 * Wrapper class on top of the react-native-viewpager package that implements the
 * cross-platform package interface without context-based native modules.
 */
public class ModulelessViewPagerPackage extends com.reactnativecommunity.viewpager.RNCViewPagerPackage implements CrossPlatformReactPackage {
    /**
     * Returns an immutable empty list, so the Context-based path gets no native modules. Inherited
     * behaviour is unchanged.
     */
    @Override
    public List<NativeModule> createNativeModules(Context context) {
        return Collections.emptyList();
    }
}
