package app.bottombar

/**
 * Callback interface for bottom bar functionality.
 */
interface BottomBarCallback {
    /**
     * Called when an item at the specified index should be selected.
     * @param itemIndex The index of the menu item to select, or null to skip index-based selection
     * @param scrollToTop Set when the back stack has been popped
     * @param urlPath The URL path of the matching menu item, used when itemIndex is null
     */
    fun selectItemAtIndex(itemIndex: Int?, scrollToTop: Boolean, urlPath: String?)
    
    /**
     * Called when the bottom bar should be hidden.
     */
    fun hideBottomBar()
    
    /**
     * Called to find if any of the eligible URLs match bottom bar paths.
     * @param eligibleUrls Set of URLs to check
     * @return The matching URL path if found, null otherwise
     */
    fun findBottomBarEligibleUrl(eligibleUrls: Set<String>?): String?
}
