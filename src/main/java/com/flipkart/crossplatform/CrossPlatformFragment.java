package com.flipkart.crossplatform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import app.manager.DependencyLocator;
import kotlinx.coroutines.sync.Mutex;

/**
 * A page whose view is run by a cross-platform VM (React Native or web). The VM is asked of the
 * host's {@link VMManager} when the view is created; once it is ready the page's application is
 * started in the view. The page is kept in the host's {@link FragmentCache} under its page UID
 * while it lives, and back presses and key events go to its VM.
 */
public abstract class CrossPlatformFragment extends Fragment implements VMListener, DefaultHardwareBackBtnHandler, DeliveryMessageTypes {

    protected FrameLayout mMainFrame;
    protected CrossPlatformVM crossPlatformVM;
    private ViewGroup applicationView;
    private String pageUID;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mMainFrame == null) {
            mMainFrame = new FrameLayout(requireContext());
        }
        initializeSoLoader();
        Bundle args = getArguments();
        initialiseVM(args != null ? args.getString("pageUID") : null, false);
        return mMainFrame;
    }

    protected void initializeSoLoader() {
    }

    /**
     * Asks the host's VM manager for this page's VM; the answer comes to {@link #onVMReady} or
     * {@link #onError}, or at once when the manager returns a cached VM.
     */
    protected void initialiseVM(String pageUID, boolean explicitRetry) {
        Context context = getContext();
        if (context == null) return;
        if (!isSoLoaderValid()) {
            onError(new CrossPlatformException(CrossPlatformException.initFailedMessage));
            return;
        }
        Bundle args = getArguments();
        if (args == null) {
            onError(new CrossPlatformException(CrossPlatformException.fragmentArgsNullMessage));
            return;
        }
        this.pageUID = pageUID;
        CrossPlatformViewParams params = getCPViewParams(args.getBoolean("isDebugMode"), pageUID, args.getString("applicationName"),
                args.getString("pageUrl"), args.getString("bundleName"), args.getString("pageUrl"), false, false);
        params.setExplicitRetry(explicitRetry);
        FragmentCache cache = params.getCrossPlatformVMManager();
        if (cache != null && pageUID != null) {
            cache.putPage(pageUID, this);
        }
        VMManager vmManager = new DependencyLocator<>(context, VMManager.class).find();
        if (vmManager == null) {
            onError(new CrossPlatformException(CrossPlatformException.initFailedMessage));
            return;
        }
        CrossPlatformVM vm = vmManager.fetchVMInstance(params, getMutex());
        if (vm != null) {
            onVMReady(vm);
        }
    }

    protected CrossPlatformViewParams getCPViewParams(boolean isDebugMode, String uniqueId, String appName, String bundleUrl, String bundleName, String productUrl, boolean isForbesEnabled, boolean checkTokenValidity) {
        CrossPlatformViewParams params = CrossPlatformViewParams.getDefaultCPViewParams(bundleName, requireContext());
        Bundle args = getArguments();
        if (args != null) {
            params.setCrossPlatformViewType(args.getString("viewType", "REACT_NATIVE"));
            params.setUserAgent(args.getString("userAgent"));
        }
        params.setDebugMode(isDebugMode);
        params.setPageUID(uniqueId);
        params.setUrl(productUrl);
        params.setFragment(this);
        params.setViewCallback(this);
        params.setSoLoaderValidityChecker(this);
        return params;
    }

    /**
     * The arguments the page's application starts with.
     */
    protected Bundle getApplicationArguments() {
        Bundle args = getArguments();
        return args != null ? new Bundle(args) : new Bundle();
    }

    /**
     * Null: the VM manager creates the VM without waiting on a lock.
     */
    protected Mutex getMutex() {
        return null;
    }

    protected Activity tryGetActivity() {
        return isAdded() ? getActivity() : null;
    }

    protected void showErrorView(Exception e, ViewGroup wrapperParent) {
        wrapperParent.removeAllViews();
    }

    @Override
    public void onVMReady(final CrossPlatformVM vm) {
        mainHandler.post(() -> {
            crossPlatformVM = vm;
            vm.subscribe(this);
            if (mMainFrame != null && isAdded()) {
                applicationView = vm.startApplication(getApplicationArguments(), requireContext(), mMainFrame, this, getActivity());
            }
        });
    }

    @Override
    public void onApplicationRunning() {
    }

    @Override
    public void onError(final Exception exception) {
        mainHandler.post(() -> {
            if (mMainFrame != null && isAdded()) {
                showErrorView(exception, mMainFrame);
            }
        });
    }

    /**
     * The VM did not take the back press: it goes to the activity, with the VM's back handling off
     * so that the press is not handed back to it.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        Activity activity = tryGetActivity();
        if (crossPlatformVM != null) {
            crossPlatformVM.setCanHandleBackPress(false);
        }
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The view the page's VM draws in (the web view of a web VM), or null before the VM is ready.
     */
    public View getRootView() {
        return crossPlatformVM != null ? crossPlatformVM.getView() : null;
    }

    public boolean handleBackPress() {
        return crossPlatformVM != null && crossPlatformVM.handleBackPress();
    }

    public boolean onKeyUp(KeyEvent event) {
        return crossPlatformVM != null && crossPlatformVM.onKeyUp(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (crossPlatformVM != null) {
            crossPlatformVM.onResume(getActivity(), this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (crossPlatformVM != null) {
            crossPlatformVM.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        if (crossPlatformVM != null) {
            crossPlatformVM.unsubscribe(this);
            crossPlatformVM.destroy(applicationView, false);
            crossPlatformVM = null;
        }
        if (mMainFrame != null) {
            mMainFrame.removeAllViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Context context = getContext();
        FragmentCache cache = context != null ? new DependencyLocator<>(context, FragmentCache.class).find() : null;
        if (cache != null && pageUID != null) {
            cache.removePage(pageUID);
        }
        super.onDestroy();
    }
}
