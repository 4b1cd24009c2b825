/*
 * Merges the navigable-host and navigation-control contracts into one interface that an activity
 * implements, redeclaring their methods and adding close. Other hosts are attached and detached
 * through addHost and removeHost, navigate takes one or more NavArgs, and results come back
 * through onScreenResult.
 */
package app.nav;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.navigation6.NavigationDependencies;

import com.flipkart.navigation.controller.NavigationControl;
import com.flipkart.navigation.directions.NavArgs;

import navigation.host.NavigableHost;
import navigation.host.ScreenResult;

public interface NavigationActivity extends NavigableHost, NavigationControl {
    @Override
    Context getHostContext();

    @Override
    FragmentManager getHostFragmentManager(Bundle bundle);

    @Override
    boolean canNavigate();

    @Override
    void navigate(NavArgs... navArgs);

    @Override
    void onScreenResult(ScreenResult screenResult);

    /**
     * The only method here that overrides nothing from the two parent interfaces.
     */
    void close();

    @Override
    void startForResult(Intent intent, int requestCode, Bundle bundle);

    @Override
    void updateNavigation(NavigationDependencies navigationDependencies);

    @Override
    void openFragment(FragmentTransaction fragmentTransaction, Fragment fragment, String tag);

    @Override
    void addHost(NavigableHost navigableHost);

    @Override
    void removeHost(NavigableHost navigableHost);

    @Override
    int getRootLayoutId();
}
