/*
 * Holds one shared instance each of the bottom-bar data adapter and the string-list column
 * adapter.
 */
package app.galsato

import app.cache.converters.BottomBarDataAdapter

abstract class Adapters {
    companion object {
        val BOTTOM_BAR_DATA_ADAPTER = BottomBarDataAdapter()
        val URLS_LIST_ADAPTER = StringListAdapter()
    }
}
