/*
 * Supplies an app-specific cross-platform React package for a fragment. UltraReactUtils locates
 * this provider through DependencyLocator.
 */
package com.flipkart.ultra.container.v2.helper;

import androidx.fragment.app.Fragment;

import com.flipkart.crossplatform.CrossPlatformReactPackage;

public interface UltraApplicationPackageProvider {
    CrossPlatformReactPackage getUltraReactApplicationPackage(Fragment fragment);
}
