// Stand-in for the maker's React helper library's ReactHorizontalNestedScrollViewManager: a HorizontalScrollView.
package com.flipkart.reacthelpersdk.modules.nestedscrollview;

import android.widget.HorizontalScrollView;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class ReactHorizontalNestedScrollViewManager extends ViewGroupManager<HorizontalScrollView> {
    @Override
    public String getName() {
        return "RCTHorizontalNestedScrollView";
    }

    @Override
    protected HorizontalScrollView createViewInstance(ThemedReactContext reactContext) {
        return new HorizontalScrollView(reactContext);
    }
}
