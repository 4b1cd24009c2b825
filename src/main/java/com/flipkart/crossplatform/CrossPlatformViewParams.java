/*
 * Carries what a cross-platform view request needs: bundle name, view type, application, React
 * packages, chunk loader, callbacks and flags. getDefaultCPViewParams fills a React Native request
 * with defaults. getCacheKey joins bundle name and view type into the key the VM provider uses for
 * its cache and waiting lists. While a creation is pending, the provider stores itself in
 * vmProviderCallback and clears it once the VM is cached. Every field is plain mutable state with
 * no synchronization.
 */
package com.flipkart.crossplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.manager.DependencyLocator;
import chunk.ChunkLoader;
import crossplatform.reactnative.CrossPlatformNativePackage;
import reporting.BundleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CrossPlatformViewParams {

    private String dusBundleName;

    private Fragment fragment;
    private Application application;
    private String crossPlatformViewType;
    private DeliveryMessageTypes soLoaderValidityChecker;
    /**
     * Starts with capacity 3 and grows through addPackage. getCrossPlatformPackages returns this
     * same list, so changes made through it change these params.
     */
    private ArrayList<CrossPlatformReactPackage> crossPlatformPackages;
    private FragmentCache crossPlatformVMManager;
    private ChunkLoader chunkProvider;
    private boolean debugMode;
    private String pageUID;
    private boolean explicitRetry;
    private String url;
    private String userAgent;
    private BundleProvider bundleProvider;
    private boolean optimisedVmInitEnabled;

    private VMListener viewCallback;
    /**
     * Holds the caller's callback until the provider, on the first request for a key, records it
     * and puts itself here instead.
     */
    private VMProviderCallback vmProviderCallback;

    public CrossPlatformViewParams(){
        crossPlatformPackages = new ArrayList<>(3);
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public boolean isOptimisedVmInitEnabled() {
        return optimisedVmInitEnabled;
    }

    public void setOptimisedVmInitEnabled(boolean optimisedVmInitEnabled) {
        this.optimisedVmInitEnabled = optimisedVmInitEnabled;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public BundleProvider getBundleProvider() {
        return bundleProvider;
    }

    public void setBundleProvider(BundleProvider bundleProvider) {
        this.bundleProvider = bundleProvider;
    }

    public boolean isExplicitRetry() {
        return explicitRetry;
    }

    public void setExplicitRetry(boolean explicitRetry) {
        this.explicitRetry = explicitRetry;
    }

    public String getPageUID() {
        return pageUID;
    }

    public void setPageUID(String pageUID) {
        this.pageUID = pageUID;
    }

    public VMListener getViewCallback() {
        return viewCallback;
    }

    public void setViewCallback(VMListener viewCallback) {
        this.viewCallback = viewCallback;
    }

    /**
     * Delegates using the activity's Application.
     */
    public static CrossPlatformViewParams getDefaultCPViewParams(String url, Activity activity) {
        return getDefaultCPViewParams(url, activity.getApplication());
    }

    public void setVmProviderCallback(VMProviderCallback vmProviderCallback) {
        this.vmProviderCallback = vmProviderCallback;
    }

    public VMProviderCallback getVmProviderCallback() {
        return vmProviderCallback;
    }

    /**
     * The url argument is stored as dusBundleName, while the url field stays null. Each call gets
     * a new random pageUID, view type "REACT_NATIVE", debug and explicit retry off, and a validity
     * checker that returns true. Packages are added only when DependencyLocator finds a
     * FragmentCache. The type check then passes because the type was just set, so
     * CrossPlatformReactPackage2 is added before CrossPlatformNativePackage.
     */
    public static CrossPlatformViewParams getDefaultCPViewParams(String url, Context context) {
        CrossPlatformViewParams cpViewParams = new CrossPlatformViewParams();
        cpViewParams.setApplication((Application) context.getApplicationContext());
        cpViewParams.setDusBundleName(url);
        cpViewParams.setCrossPlatformViewType("REACT_NATIVE");
        cpViewParams.setDebugMode(false);
        cpViewParams.setPageUID(UUID.randomUUID().toString());
        cpViewParams.setExplicitRetry(false);
        cpViewParams.setSoLoaderValidityChecker(() -> true);
        Object tempObj = new DependencyLocator<>(context, FragmentCache.class).find();
        if (tempObj != null) {
            cpViewParams.setCrossPlatformVMManager((FragmentCache) tempObj);
            if (cpViewParams.getCrossPlatformViewType().equals("REACT_NATIVE")) {
                cpViewParams.addPackage(new CrossPlatformReactPackage2());
            }
            cpViewParams.addPackage(new CrossPlatformNativePackage());
        }
        return cpViewParams;
    }
    public void addPackage(CrossPlatformReactPackage reactPackage) {
        this.crossPlatformPackages.add(reactPackage);
    }

    public String getDusBundleName() {
        return dusBundleName;
    }

    public void setDusBundleName(String url) {
        this.dusBundleName = url;
    }

    public DeliveryMessageTypes getSoLoaderValidityChecker() {
        return soLoaderValidityChecker;
    }

    public void setSoLoaderValidityChecker(DeliveryMessageTypes soLoaderValidityChecker) {
        this.soLoaderValidityChecker = soLoaderValidityChecker;
    }

    public String getCrossPlatformViewType() {
        return crossPlatformViewType;
    }

    public void setCrossPlatformViewType(String crossPlatformViewType) {
        this.crossPlatformViewType = crossPlatformViewType;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public List<CrossPlatformReactPackage> getCrossPlatformPackages() {
        return crossPlatformPackages;
    }

    public FragmentCache getCrossPlatformVMManager() {
        return crossPlatformVMManager;
    }

    public void setCrossPlatformVMManager(FragmentCache crossPlatformVMManager) {
        this.crossPlatformVMManager = crossPlatformVMManager;
    }

    public ChunkLoader getChunkProvider() {
        return chunkProvider;
    }

    public void setChunkProvider(ChunkLoader chunkProvider) {
        this.chunkProvider = chunkProvider;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Plain concatenation: bundle "home" with type "REACT_NATIVE" gives "homeREACT_NATIVE", and a
     * null part appears as the text "null".
     */
    public String getCacheKey() {
        return dusBundleName + crossPlatformViewType;
    }
}
