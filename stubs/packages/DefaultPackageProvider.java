// Stands in for the React helper SDK's default package provider (`packages.DefaultPackageProvider`),
// which no registry serves. Plain stand-in: it adds no extra React package to partner pages (the
// caller skips a null package).
package packages;

import androidx.fragment.app.Fragment;

import com.flipkart.crossplatform.CrossPlatformReactPackage;
import com.flipkart.ultra.container.v2.helper.UltraApplicationPackageProvider;

public class DefaultPackageProvider implements UltraApplicationPackageProvider {
    @Override
    public CrossPlatformReactPackage getUltraReactApplicationPackage(Fragment fragment) {
        return null;
    }
}
