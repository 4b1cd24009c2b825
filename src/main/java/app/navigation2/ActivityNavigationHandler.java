/*
 * Carries out navigation directions for screens that are Android activities. applyDirections
 * switches on the NavArgs direction. Open starts the screen's intent from the host context, and go
 * back closes a NavigationActivity host. Open-and-close starts the new activity and then closes
 * the current one, and open-for-result starts it through the host with a request code. Each
 * private helper reports its outcome through one NavigationHelper notify call, either success or a
 * specific failure, to the optional callback. resolve claims back navigation only for
 * NavigationActivity hosts.
 */
package app.navigation2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.ActivityScreen;
import com.flipkart.navigation.screen.Screen;
import com.flipkart.navigation.screen.anim.AnimationOptions;

import navigation.host.NavigableHost;

import app.nav.NavActivityProvider;
import app.nav.NavigationActivity;

public class ActivityNavigationHandler<S extends Screen> implements NavigationHandler<S> {

    /**
     * Only a host that is itself a NavigationActivity can be closed; any other host is reported as
     * not navigable.
     */
    private void closeHost(NavArgs navArgs, NavigableHost host, @Nullable NavigationCallback callback) {
        if (host instanceof NavigationActivity) {
            ((NavigationActivity) host).close();
            NavigationHelper.notifyNavigationSuccess(navArgs, callback);
        } else {
            NavigationHelper.notifyHostNotNavigable(navArgs, callback, host);
        }
    }


    /**
     * Returns null when the screen has no custom animation, and the activity is then started with
     * a null options bundle.
     */
    private Bundle buildAnimationBundle(@NonNull ActivityScreen screen, Context context, Bundle arguments) {
        AnimationOptions animationOptions = screen.getCustomAnimation(arguments);
        return animationOptions != null ? androidx.core.app.ActivityOptionsCompat.makeCustomAnimation(context, animationOptions.getEnterAnim(), animationOptions.getExitAnim()).toBundle() : null;
    }

    private void startActivityScreen(@NonNull NavigableHost host, @NonNull NavArgs navArgs, @NonNull ActivityScreen screen, NavigationCallback callback) {
        Context hostContext = host.getHostContext();
        if (hostContext != null) {
            // A null intent from the screen is reported as an activity failure, and no activity is
            // started.
            Intent intent = screen.getIntent(hostContext, navArgs.getArguments());
            if (intent != null) {
                hostContext.startActivity(intent, buildAnimationBundle(screen, hostContext, navArgs.getArguments()));
                NavigationHelper.notifyNavigationSuccess(navArgs, callback);
            } else
                NavigationHelper.notifyActivityFailure(navArgs, callback, screen);
        } else
            NavigationHelper.notifyHostNotNavigable(navArgs, callback, host);
    }

    private void startActivityForResult(@NonNull NavigableHost host, int requestCode, @NonNull NavArgs navArgs, @NonNull ActivityScreen screen, NavigationCallback callback) {
        Context hostContext = host.getHostContext();
        if (hostContext != null) {
            Intent intent = screen.getIntent(hostContext, navArgs.getArguments());
            // A request code of -1 is reported as an activity failure, the same way as a null
            // intent.
            if (intent != null && requestCode != -1) {
                host.startForResult(intent, requestCode, buildAnimationBundle(screen, hostContext, navArgs.getArguments()));
                NavigationHelper.notifyNavigationSuccess(navArgs, callback);
            } else
                NavigationHelper.notifyActivityFailure(navArgs, callback, screen);
        } else
            NavigationHelper.notifyHostNotNavigable(navArgs, callback, host);
    }

    private void startActivityAndClose(@NonNull NavigableHost host, @NonNull NavArgs navArgs, @NonNull ActivityScreen screen, NavigationCallback controllerCallback) {
        Context hostContext = host.getHostContext();
        // The intent is built here only as a check, so the host is not closed when the target
        // cannot be started. A null host context skips the check, and startActivityScreen then
        // reports the host as not navigable.
        if (hostContext != null && screen.getIntent(hostContext, navArgs.getArguments()) == null) {
            NavigationHelper.notifyActivityFailure(navArgs, controllerCallback, screen);
            return;
        }
        // The close below goes through the NavActivityProvider behind the host context, not
        // through the host itself. A host context that does not implement NavActivityProvider is
        // left open.
        startActivityScreen(host, navArgs, screen, controllerCallback);
        // closing the host screen activity.
        if (host.getHostContext() instanceof NavActivityProvider)
            ((NavActivityProvider) host.getHostContext()).getNavActivity().close();
    }

    @Override
    public void applyDirections(@NonNull NavigableHost host, @NonNull S screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback) {
        // The cast expects an ActivityScreen; any other Screen type throws ClassCastException
        // here, while a null screen passes and is caught by the checks below.
        ActivityScreen activityScreen = (ActivityScreen) screen;
        // A direction that has no case here leads to no navigation and no callback.
        switch (navArgs.getDirection()) {
            case 0: // open the screen
                if (activityScreen != null)
                    startActivityScreen(host, navArgs, activityScreen, navigationCallback);
                break;
            case 1: // go back
                closeHost(navArgs, host, navigationCallback);
                break;
            case 2: // open the screen and close the current one
                if (activityScreen != null)
                    startActivityAndClose(host, navArgs, activityScreen, navigationCallback);
                break;
            case 3: // open the screen for a result
                if (activityScreen != null) {
                    // The request code is read from the NavArgs by NavigationHelper and is checked
                    // against -1 inside startActivityForResult.
                    int resultCode = NavigationHelper.requestCodeOf(navArgs);
                    startActivityForResult(host, resultCode, navArgs, activityScreen, navigationCallback);
                }
                break;
        }
    }

    @Override
    public boolean resolve(@NonNull NavigableHost host, NavigationActivity navigationActivity, @NonNull NavArgs navArgs) {
        // Back navigation from any host that is not a NavigationActivity is claimed by
        // FragmentNavigationHandler.resolve, so the two handlers never both match.
        return (host instanceof NavigationActivity && navArgs.getDirection() == 1);
    }

    @Override
    public String getType() {
        return "ACTIVITY";
    }
}
