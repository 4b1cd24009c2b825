/*
 * Warms up a React Native VM ahead of time for one client. The constructor resolves the adapter
 * provider through ParentFinder, injects a view-model factory with Dagger, and obtains the
 * activity-scoped config view model. preRun then observes the config LiveData forever. The first
 * non-null config detaches the observer, and if its first platform is REACT_NATIVE with a bundle
 * name, view params are built on a background pool and VMManager pre-runs the VM. Errors reported
 * through VMListener are logged and also detach the observer, and each stage first checks that the
 * activity is neither finishing nor destroyed.
 */
package com.flipkart.ultra.container.v2.helper;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.lifecycle.LiveData;

import com.flipkart.crossplatform.CrossPlatformVM;
import com.flipkart.crossplatform.CrossPlatformViewParams;
import com.flipkart.crossplatform.VMListener;
import com.flipkart.crossplatform.VMManager;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatform;
import com.flipkart.ultra.container.v2.db.model.supportedplatform.SupportedPlatformList;
import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.viewmodel.UltraConfigViewModel;
import com.flipkart.ultra.container.v2.db.room.viewmodel.ViewModelFactory;
import com.flipkart.ultra.container.v2.di.component.DaggerRoomComponent;
import com.flipkart.ultra.container.v2.di.module.RoomModule;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapter;
import com.flipkart.ultra.container.v2.ui.callback.UltraApplicationAdapterProvider;
import com.flipkart.ultra.container.v2.ui.helper.ParentFinder;

import java.util.UUID;

import javax.inject.Inject;

import app.manager.DependencyLocator;

public class UltraPreRunHelper implements Observer<UltraConfigEntity>, VMListener {

    private final UltraConfigViewModel viewModel;
    private final FragmentActivity activity;
    private final UltraApplicationAdapterProvider ultraApplicationAdapterProvider;
    /**
     * Set by the Dagger inject call in injectViewModelFactory and null before it, which is why the
     * constructor injects before asking for the view model.
     */
    @Inject
    ViewModelFactory viewModelFactory;
    private final String clientId;
    /**
     * Kept so the observer can later be removed from the same LiveData. Only preRun assigns it.
     */
    private LiveData<UltraConfigEntity> ultraConfig;

    public UltraPreRunHelper(FragmentActivity fragmentActivity, String clientId) {
        activity = fragmentActivity;
        this.clientId = clientId;
        // Must run before injectViewModelFactory, which reads the adapter from this provider.
        ultraApplicationAdapterProvider = new ParentFinder<>(activity, UltraApplicationAdapterProvider.class).find();
        injectViewModelFactory(fragmentActivity, clientId);
        // ViewModelProviders ties the view model to the activity's store, so helpers created for
        // the same activity receive one shared instance.
        viewModel = ViewModelProviders.of(fragmentActivity, viewModelFactory).get(UltraConfigViewModel.class);
    }

    private void injectViewModelFactory(FragmentActivity fragmentActivity, String clientId) {
        UltraApplicationAdapter ultraApplicationAdapter = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter();
        // The Room module gets the client id, four network layers from the adapter (config, offer,
        // scope, coin info) and the application context rather than the activity.
        DaggerRoomComponent.builder().roomModule(new RoomModule(clientId, ultraApplicationAdapter.getConfigNetworkLayer(), ultraApplicationAdapter.getOfferNetworkLayer(), ultraApplicationAdapter.getScopeNetworkLayer(), ultraApplicationAdapter.getCoinInfoNetworkLayer(), fragmentActivity.getApplicationContext())).build().inject(this);
    }

    private boolean isActivityAlive() {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on the
        // finishing check alone.
        return activity != null && !activity.isFinishing()
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !activity.isDestroyed());
    }

    /**
     * Removal is posted to the UI thread because LiveData.removeObserver must run on the main
     * thread, which lets callers on any thread use this. Nothing is posted when the activity is no
     * longer alive.
     */
    private void removeObserverForcefully() {
        if (isActivityAlive())
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Covers an error that arrives before preRun has assigned ultraConfig.
                    if (ultraConfig != null)
                        ultraConfig.removeObserver(UltraPreRunHelper.this);
                }
            });
    }

    @Override
    public void onError(Exception e) {
        // Forwards the exception to the AnalyticsLogger located from the activity, if one is
        // found.
        UltraReactUtils.logException(e, clientId, activity);
        removeObserverForcefully();
    }

    public void preRun() {
        if (isActivityAlive()) {
            // observeForever ignores lifecycle, so the observer is detached explicitly once a
            // config arrives or an error is reported.
            ultraConfig = viewModel.getUltraConfig(new CancellationSignal());
            ultraConfig.observeForever(this);
        }
    }

    @Override
    public void onChanged(UltraConfigEntity ultraConfigEntity) {
        // Null emissions are skipped and leave the observer attached, waiting for a real config.
        if (ultraConfigEntity == null)
            return;
        // The observer is detached first so that later config updates cannot start a second
        // pre-run.
        removeObserverForcefully();
        SupportedPlatformList supportedPlatformList = ultraConfigEntity.supportedPlatformList;
        if (ultraConfigEntity.isValid() && supportedPlatformList != null) {
            // Only the first platform is considered, and the REACT_NATIVE match ignores case.
            SupportedPlatform primaryPlatform = supportedPlatformList.supportedPlatforms.get(0);
            if (("REACT_NATIVE").equalsIgnoreCase(primaryPlatform.ultraViewType)) {
                // Params are built and the pre-run is started on AsyncTask's shared thread pool.
                // The activity is checked again there because it may have finished in the
                // meantime.
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (isActivityAlive()) {
                            String  userAgent = ultraApplicationAdapterProvider.getUltraV2ApplicationAdapter().getWebViewUserAgent();
                            if (primaryPlatform.bundleName != null) {
                                Application application = activity.getApplication();
                                Context applicationContext = activity.getApplicationContext();
                                // Passes no fragment, debug mode off, a random page UID, no
                                // explicit retry, and this helper as the VM listener, so VM errors
                                // reach onError.
                                CrossPlatformViewParams platformViewParams = UltraReactUtils.getCPViewParams(null, application, applicationContext, false, "REACT_NATIVE", primaryPlatform.url, userAgent, primaryPlatform.bundleName, UUID.randomUUID().toString(), false, UltraPreRunHelper.this, clientId);
                                // If no VMManager can be located for the activity, nothing is
                                // pre-run.
                                VMManager vmManager = new DependencyLocator<>(activity, VMManager.class).find();
                                if (vmManager != null){
                                    vmManager.prerunVM(platformViewParams,null);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The readiness and running callbacks need no action because this helper only starts the VM.
     */
    @Override
    public void onVMReady(CrossPlatformVM crossPlatformContainer) {
        // no op
    }

    @Override
    public void onApplicationRunning() {
        // no-op
    }
}
