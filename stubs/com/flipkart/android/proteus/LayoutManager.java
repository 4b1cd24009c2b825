// Stands in for the maker's view layout library Proteus (`com.flipkart.android.proteus`), which no registry serves:
// small working replacement of the members the app's parsers and views use.
package com.flipkart.android.proteus;

import com.flipkart.android.proteus.value.Layout;

import java.util.Map;

/**
 * Hands out the current named layouts.
 */
public abstract class LayoutManager {
    protected abstract Map<String, Layout> getLayouts();
}
