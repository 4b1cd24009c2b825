/*
 * Callback a page host implements: mount, render and unmount lifecycle hooks, page size updates,
 * instance data from a React Native ReadableMap, navigation by action id, reload and redirect URL
 * updates.
 */
package app.page;

import app.cart.model.NavigationData;

import com.facebook.react.bridge.ReadableMap;

public interface PageCallback {

    void onComponentWillUnMount();

    void onComponentWillMount();

    void onComponentRender();

    void onComponentDidMount();

    void updatePageSize(float width, float height, int deltaHeight);

    void updatePageInstanceData(ReadableMap map);

    void changeURI(String actionId, NavigationData value);

    void reloadPage();

    void updatePageUrlForRedirection(String s);
}
