/*
 * Navigation operations that take the current activity: going back, dismissing a controller,
 * removing a fragment by tag, navigating back or up to a tag, special navigation with React Native
 * ReadableMap extras, and navigateToAction, which takes a React Native Promise.
 */
package app.navigation4;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

/**
 * Interface defining navigation operations for fragments
 */
public interface NavigationController2 {

    void goBack(Activity activity);

    void dismiss(Activity activity, String controller);

    void removeFragment(Activity activity,String fragmentTag);

    void navigateBack(Activity activity,String tag);

    void navigateUp(Activity activity, String tag);

    void doSpecialNavigation(Activity activity, String navigationPage, ReadableMap extraData);

    void navigateToAction(Activity activity, String type, String action, Promise promise);
}
