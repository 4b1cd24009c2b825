/*
 * Adds the plain Context overload required by CrossPlatformReactPackage to li.a_2; that overload
 * contributes no native modules and returns an immutable empty list.
 */
package crossplatform.reactnative;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.flipkart.crossplatform.CrossPlatformReactPackage;

import java.util.Collections;
import java.util.List;

public class SimpleCrossPlatformPackage extends li.a_2 implements CrossPlatformReactPackage {
    @Override
    public List<NativeModule> createNativeModules(Context context) {
        return Collections.emptyList();
    }
}
