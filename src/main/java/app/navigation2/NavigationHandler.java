/*
 * Defines the contract for a navigation handler. applyDirections performs the NavArgs direction
 * for a screen on a host. resolve tells whether this handler takes the request based only on the
 * host and the NavArgs, and getType returns a fixed key such as ACTIVITY.
 */
package app.navigation2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.flipkart.navigation.controller.NavigationCallback;
import com.flipkart.navigation.directions.NavArgs;
import com.flipkart.navigation.screen.Screen;

import navigation.host.NavigableHost;

import app.nav.NavigationActivity;

public interface NavigationHandler<S extends Screen> {

    void applyDirections(@NonNull NavigableHost host, @NonNull S screen, @NonNull NavArgs navArgs, @Nullable NavigationCallback navigationCallback);

    boolean resolve(@NonNull NavigableHost host, NavigationActivity navigationActivity, @NonNull NavArgs navArgs);

    String getType();

}
