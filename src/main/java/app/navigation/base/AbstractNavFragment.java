/*
 * Adapts a Fragment into a NavigableHost so it can register with the navigation controller of its
 * activity. The controller comes from the hosting context, which must implement
 * NavActivityProvider; otherwise construction throws. The lifecycle drives registration: onResume
 * looks the controller up again and adds this host when addHostOnResume is set (true by default),
 * and onPause removes it. Navigation calls go to that controller, incoming screen results go to
 * the given ScreenResultListener, and results posted back go through a ResultController bound to
 * the fragment. Subclasses decide whether navigation is allowed and how fragments are opened.
 */
package app.navigation.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.nav.NavActivityProvider;
import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.hosts.fragment.ResultController;
import navigation.host.FragmentHostResolver;
import navigation.host.NavigableHost;
import navigation.host.ScreenResult;
import navigation.host.ScreenResultListener;

public abstract class AbstractNavFragment implements NavigableHost {

    protected Fragment fragment;
    private NavigationControl navController;
    private ResultController resultController;
    private int rootLayoutId;
    private ScreenResultListener resultHandler;
    private boolean addHostOnResume;

    public AbstractNavFragment(Fragment fragment,
                                  ScreenResultListener resultHandler,
                                  Context context,
                                  @IdRes int rootLayoutId,
                                  boolean addHostOnResume) {

        // The controller is looked up before any field is set. If the context is not a
        // NavActivityProvider, the RuntimeException leaves no object built.
        navController = resolveNavController(context);

        this.resultHandler = resultHandler;
        this.rootLayoutId = rootLayoutId;
        resultController = new ResultController(fragment);
        this.fragment = fragment;
        this.addHostOnResume = addHostOnResume;
    }

    public AbstractNavFragment(Fragment fragment,
                                  ScreenResultListener resultHandler,
                                  Context context,
                                  @IdRes int rootLayoutId) {
        // addHostOnResume defaults to true.
        this(fragment, resultHandler, context, rootLayoutId, true);
    }

    private NavigationControl resolveNavController(Context context) {
        if (context instanceof NavActivityProvider) {
            return ((NavActivityProvider) context).getNavActivity();
        }
        // For example, a null context yields the message "Hosting Activity must implement
        // NavActivityProvider!".
        throw new RuntimeException((context != null ? context.toString() : "Hosting Activity")
                + " must implement NavActivityProvider!");
    }

    public boolean canPostResult() {
        return resultController.canPostResult();
    }

    @Override
    public Context getHostContext() {
        // Returns null while the fragment is not attached.
        return fragment.getContext();
    }

    @Override
    public FragmentManager getHostFragmentManager(Bundle savedInstanceState) {
        return FragmentHostResolver.getHostFragmentManager(fragment, savedInstanceState);
    }

    @Override
    public int getRootLayoutId() {
        return rootLayoutId;
    }

    public void navigate(NavArgs navArgs) {
        navController.navigate(navArgs);
    }

    public void navigate(NavArgs... navArgs) {
        navController.navigate(navArgs);
    }

    @Override
    public void onScreenResult(ScreenResult screenResult) {
        resultHandler.onScreenResult(screenResult);
    }

    @Override
    public void startForResult(Intent intent, int requestCode, Bundle options) {
        // Because the fragment starts the activity, the result arrives in the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode, options);
    }

    public void onPause() {
        // The host is removed on pause regardless of addHostOnResume.
        navController.removeHost(this);
    }

    public void onResume(Context context) {
        // Looking the controller up on each resume picks up the controller of the context passed
        // now, not the one seen at construction. This context must also implement
        // NavActivityProvider, or the call throws.
        navController = resolveNavController(context);

        if (addHostOnResume) {
            navController.addHost(this);
        }
    }

    public void setScreenResult(int resultCode, Intent data) {
        resultController.setScreenResult(resultCode, data);
    }

    @Override
    public abstract boolean canNavigate();

    @Override
    public abstract void openFragment(FragmentTransaction transaction, Fragment fragment, String tag);
}
