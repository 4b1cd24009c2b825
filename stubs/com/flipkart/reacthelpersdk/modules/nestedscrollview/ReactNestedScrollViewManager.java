// Stand-in for the maker's React helper library's ReactNestedScrollViewManager.
package com.flipkart.reacthelpersdk.modules.nestedscrollview;

import com.facebook.react.uimanager.ThemedReactContext;

public class ReactNestedScrollViewManager extends ReactNestedScrollViewAbstractManager<ReactNestedScrollView> {
    @Override
    public String getName() {
        return "RCTNestedScrollView";
    }

    @Override
    protected ReactNestedScrollView createViewInstance(ThemedReactContext reactContext) {
        return new ReactNestedScrollView(reactContext);
    }
}
