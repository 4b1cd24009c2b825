package com.flipkart.shopsy.reactnative.nativeuimodules.material.toolbar;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * View manager of a native toolbar on a React page: its title and actions come as props.
 */
public abstract class ReactToolbarManager extends ViewGroupManager<ReactToolbar> {

    @Override
    protected ReactToolbar createViewInstance(ThemedReactContext reactContext) {
        return new ReactToolbar(reactContext);
    }

    @ReactProp(name = "title")
    public void setTitle(ReactToolbar view, String title) {
        view.setTitle(title);
    }

    @ReactProp(name = "actions")
    public void setActions(ReactToolbar view, ReadableArray actions) {
        view.setActions(actions);
    }
}
