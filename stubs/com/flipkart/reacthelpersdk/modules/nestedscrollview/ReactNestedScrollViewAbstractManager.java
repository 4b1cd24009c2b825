// Stand-in for the maker's React helper library's ReactNestedScrollViewAbstractManager: view group manager of nested scroll views.
package com.flipkart.reacthelpersdk.modules.nestedscrollview;

import com.facebook.react.uimanager.ViewGroupManager;

public abstract class ReactNestedScrollViewAbstractManager<T extends ReactNestedScrollView> extends ViewGroupManager<T> {
}
