/*
 * Activity-level counterpart that implements NavigationActivity. It owns the NavigationController
 * built by NavigationControllerFactory, and fragment hosts register and unregister with it. Host
 * context and fragment manager come straight from the AppCompatActivity. Navigation, host
 * registration and dependency updates are passed to the controller, and screen results go to the
 * supplied listener. Subclasses supply canNavigate and close and may override openFragment.
 */
package app.navigation.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;

import app.nav.NavigationActivity;
import app.navigation6.NavigationDependencies;
import com.flipkart.navigation.controller.NavigationController;
import com.flipkart.navigation.directions.NavArgs;
import navigation.host.NavigableHost;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;
import navigation2.NavigationControllerFactory;

public abstract class AbstractNavHost implements NavigationActivity {

    @NonNull protected AppCompatActivity activity;
    private NavigationController navController;
    private ScreenResultListener resultHandler;
    private int rootLayoutId;

    public AbstractNavHost(@NonNull AppCompatActivity activity,
                              ScreenResultListener resultHandler,
                              LifecycleOwner fragmentManager,
                              NavigationDependencies dependencies,
                              @IdRes int rootLayoutId) {
        this.activity = activity;
        this.rootLayoutId = rootLayoutId;
        this.resultHandler = resultHandler;
        // The controller is built last, after the fields are set, and receives this object as its
        // host.
        navController = NavigationControllerFactory.buildController(this, fragmentManager, dependencies);
    }

    @Override
    public void addHost(NavigableHost host) {
        navController.addHost(host);
    }

    @Override
    public Context getHostContext() {
        return activity;
    }

    @Override
    public FragmentManager getHostFragmentManager(Bundle bundle) {
        // The bundle is ignored; the activity's support fragment manager is always returned.
        return activity.getSupportFragmentManager();
    }

    @Override
    public int getRootLayoutId() {
        return rootLayoutId;
    }

    @Override
    public void navigate(NavArgs... navArgs) {
        navController.navigate(navArgs);
    }

    @Override
    public void onScreenResult(ScreenResult screenResult) {
        resultHandler.onScreenResult(screenResult);
    }

    @Override
    public void removeHost(NavigableHost host) {
        navController.removeHost(host);
    }

    @Override
    public void startForResult(Intent intent, int requestCode, Bundle options) {
        // Results come back to the activity's onActivityResult, not to a fragment.
        activity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void updateNavigation(NavigationDependencies dependencies) {
        navController.updateNavigation(dependencies);
    }

    @Override
    public abstract boolean canNavigate();

    @Override
    public void openFragment(FragmentTransaction transaction, Fragment fragment, String tag) {}

    @Override
    public abstract void close();
}
