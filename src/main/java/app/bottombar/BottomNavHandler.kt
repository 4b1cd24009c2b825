/*
 * Keeps the bottom navigation bar in step with the activity's fragment back stack. backStackMap
 * records which bar item was chosen at each back-stack depth. A back-stack listener registered in
 * onAttach calls update on every change. update picks the item to highlight from that depth, or
 * else matches the top fragment's URLs through BottomBarCallback, and hides the bar when neither
 * gives a result. The map, the pending item index and the last seen depth are written to a Bundle
 * and read back in initialize. The expected call order is initialize, then onAttach, then
 * itemNavigation before each navigation, and detach to unregister the listener.
 */
package app.bottombar

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.flipkart.shopsy.R
import com.flipkart.shopsy.bottomnavigation.SparseIntArrayParcelable
import com.flipkart.shopsy.customviews.VariablePaddingCoordinatorLayout
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.utils.URLUtils

class BottomNavHandler(
    private var bottomBarCallback: BottomBarCallback?,
    private val bottomNavContainerId: Int
) : BottomNavController {

    private var bottomNavLayout: VariablePaddingCoordinatorLayout? = null
    private var backStackListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * Back-stack depth after the last handled change; a new depth below it is treated as a pop.
     */
    private var lastBackStackCount: Int? = null
    /**
     * Maps back-stack depth to the bar item index chosen at that depth.
     */
    private var backStackMap: SparseIntArrayParcelable? = null
    /**
     * Item index set by itemNavigation and held until the next update stores it under the new
     * depth.
     */
    private var selectedItemIndex: Int? = null

    private fun collectEligibleUrls(currentFragment: Fragment?): Set<String>? {
        // With the config flag off this returns null, so update cannot match by URL and hides the
        // bar unless a depth-based index is found.
        if (!FlipkartApplication.getConfigManager().isReactBottomBarEnabled()) {
            return null
        }

        // The candidates are the fragment tag, then the page_url and pageUrl arguments, in that
        // order; a null fragment gives null rather than an empty set.
        val rawCandidates: MutableList<String>? = currentFragment?.let { fragment ->
            mutableListOf<String>().apply {
                val fragmentTag = fragment.tag
                if (!fragmentTag.isNullOrEmpty()) {
                    add(fragmentTag)
                }

                fragment.arguments?.let { arguments ->
                    arguments.get("page_url")?.let { add(it.toString()) }
                    arguments.get("pageUrl")?.let { add(it.toString()) }
                }
            }
        }

        return rawCandidates?.let { urls ->
            val normalizedUrls = LinkedHashSet<String>()

            for (rawUrl in urls) {
                // The raw string is kept next to its derived forms, and the LinkedHashSet drops
                // duplicates while keeping first-seen order.
                normalizedUrls.add(rawUrl)

                // Only strings that already start with http and pass the host check are used as
                // they are. Every other string goes through URLUtils before its path is taken.
                val fullUrl = if (URLUtils.startsWithHttp(rawUrl) && URLUtils.isValidFlipkartHostNameInUrl(rawUrl)) {
                    rawUrl
                } else {
                    URLUtils.getFlipkartUrl(rawUrl)
                }

                val normalizedPath = URLUtils.getUrlPath(fullUrl)
                normalizedUrls.add(normalizedPath)

                // The language-insensitive form is added only when URLUtils returns one for this
                // path.
                val languageInsensitiveUrl = URLUtils.getLanguageInsensitiveUrlPath(normalizedPath)
                if (languageInsensitiveUrl != null) {
                    normalizedUrls.add(languageInsensitiveUrl)
                }
            }

            normalizedUrls
        }
    }

    override fun onBottomViewCreated() {
        bottomNavLayout?.onBottomViewCreated(bottomNavContainerId)
    }

    override fun initialize(view: ViewGroup?, savedInstanceState: Bundle?) {
        val coordinatorParent = findCoordinatorParent(view)
        if (coordinatorParent is VariablePaddingCoordinatorLayout) {
            bottomNavLayout = coordinatorParent
        }

        if (savedInstanceState != null) {
            // Each field is filled only while it is still null, so values already held by this
            // instance win over the Bundle.
            if (backStackMap == null && savedInstanceState.containsKey(backStackMapKey)) {
                backStackMap = savedInstanceState.getParcelable(backStackMapKey)
            }
            if (selectedItemIndex == null && savedInstanceState.containsKey(bottomNavItemOrderKey)) {
                selectedItemIndex = savedInstanceState.getInt(bottomNavItemOrderKey)
            }
            if (lastBackStackCount == null && savedInstanceState.containsKey(lastBackStackCountKey)) {
                lastBackStackCount = savedInstanceState.getInt(lastBackStackCountKey)
            }
        } else {
            // With no saved state, the map is seeded with depth 0 → item 0.
            if (backStackMap == null) {
                backStackMap = SparseIntArrayParcelable()
                backStackMap!!.put(0, 0)
            }
        }
    }

    override fun onAttach(context: Context?) {
        // Only a FragmentActivity yields a manager; any other context registers no listener.
        val fragmentManager = fragmentManagerOf(context) ?: return
        if (context == null) {
            return
        }

        // A count restored from the Bundle is kept rather than overwritten with the current depth.
        if (lastBackStackCount == null) {
            lastBackStackCount = fragmentManager.getBackStackEntryCount()
        }

        backStackListener = FragmentManager.OnBackStackChangedListener {
            // update runs before the count is refreshed, so it compares the new depth with the
            // previous one.
            update(context)
            lastBackStackCount = fragmentManager.getBackStackEntryCount()
        }
        fragmentManager.addOnBackStackChangedListener(backStackListener!!)
    }

    /**
     * Only non-null values are written, so initialize's containsKey checks leave the missing ones
     * null.
     */
    override fun saveToInstanceState(outState: Bundle) {
        if (backStackMap != null) {
            outState.putParcelable(backStackMapKey, backStackMap)
        }
        if (selectedItemIndex != null) {
            outState.putInt(bottomNavItemOrderKey, selectedItemIndex!!)
        }
        if (lastBackStackCount != null) {
            outState.putInt(lastBackStackCountKey, lastBackStackCount!!)
        }
    }

    override fun itemNavigation(itemIndex: Int) {
        selectedItemIndex = itemIndex
    }

    override fun detach(context: Context?) {
        val fragmentManager = fragmentManagerOf(context)
        if (backStackListener != null && fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(backStackListener!!)
        }
        backStackListener = null
        // The callback is cleared even when the listener could not be removed, so later update
        // calls no longer select or hide anything through it.
        bottomBarCallback = null
    }

    override fun update(context: Context) {
        val fragmentManager = fragmentManagerOf(context) ?: return

        val backStackEntryCount = fragmentManager.getBackStackEntryCount()
        // The top fragment is looked up by using the top entry's name as a tag; with an empty
        // stack the fragment in the home container is used.
        val currentFragment = if (backStackEntryCount > 0) {
            val topEntry = fragmentManager.getBackStackEntryAt(backStackEntryCount - 1)
            fragmentManager.findFragmentByTag(topEntry.name)
        } else {
            fragmentManager.findFragmentById(R.id.home_fragment_container_layout)
        }

        var usedSavedOrder = false
        // A pop clears the pending index and asks for scroll-to-top, for example last 3 and now 2
        // restores map[2]; otherwise itemNavigation(2) followed by a push to depth 4 stores
        // map[4]=2.
        if (lastBackStackCount != null && backStackEntryCount < lastBackStackCount!!) {
            selectedItemIndex = null
            usedSavedOrder = true
        } else if (selectedItemIndex != null) {
            storeItemIndex(backStackEntryCount, selectedItemIndex)
            selectedItemIndex = null
        }

        // Keys above the current depth are dropped, so popping from 4 to 2 removes the entries for
        // 3 and 4 before any later push.
        trimBackStackMap(backStackEntryCount)

        // A visible child fragment skips index-based selection and leaves URL matching. Depth 0
        // always selects item 0, other depths use the map, and a depth with no entry gives null.
        val selectedIndex = if (!hasVisibleChildFragment(currentFragment)) {
            if (backStackEntryCount == 0) {
                0
            } else if (backStackMap != null && backStackMap!!.indexOfKey(backStackEntryCount) >= 0) {
                backStackMap!!.get(backStackEntryCount)
            } else {
                null
            }
        } else {
            null
        }

        val eligibleUrls = collectEligibleUrls(currentFragment)
        // An index wins over URL matching; when both fail, the bar is hidden through the callback
        // and the layout.
        if (selectedIndex != null) {
            applySelection(selectedIndex, usedSavedOrder, null)
        } else {
            val bottomBarPath = if (eligibleUrls != null) {
                bottomBarCallback?.findBottomBarEligibleUrl(eligibleUrls)
            } else {
                null
            }
            if (bottomBarPath != null) {
                applySelection(null, usedSavedOrder, bottomBarPath)
            } else {
                bottomBarCallback?.hideBottomBar()
                bottomNavLayout?.hideBottomNav(bottomNavContainerId)
            }
        }
    }

    private fun findCoordinatorParent(view: ViewGroup?): ViewParent? {
        // Checks the parent, then returns the grandparent unchecked; initialize only keeps the
        // result when it is a VariablePaddingCoordinatorLayout.
        val parent = view?.getParent() ?: return null
        if (parent is VariablePaddingCoordinatorLayout) {
            return parent
        }
        return parent.getParent()
    }

    private fun hasVisibleChildFragment(currentFragment: Fragment?): Boolean {
        // Child fragments are read only from an added fragment, and a child counts only when it is
        // added, not hidden, and has a VISIBLE view.
        val childFragments = if (currentFragment != null && currentFragment.isAdded()) {
            currentFragment.childFragmentManager.fragments
        } else {
            null
        }

        if (childFragments != null) {
            for (child in childFragments) {
                val childView = if (child.isAdded() && !child.isHidden()) {
                    child.view
                } else {
                    null
                }
                if (childView != null && childView.visibility == View.VISIBLE) {
                    return true
                }
            }
        }
        return false
    }

    @Suppress("MagicNumber")
    private val languagePrefixPattern = "(hi|te|ta|kn)"
    private val languageInsensitiveUrlPattern = "/" + languagePrefixPattern + "/.*"
    /**
     * substring(3) removes the leading slash and the two-letter prefix, so "/hi/foo" becomes
     * "/foo"; "/hi" alone does not match because the pattern needs a slash after the prefix.
     */
    fun checkForLanguageInsensitivePath(urlPath: String): String? {
        val pattern = Regex(languageInsensitiveUrlPattern)
        return if (pattern.matches(urlPath)) {
            urlPath.substring(3)
        } else {
            null
        }
    }


    private fun trimBackStackMap(backStackEntryCount: Int) {
        val map: SparseIntArrayParcelable = backStackMap ?: return
        var i = 0
        // The index advances only when nothing was removed, because removeAt shifts the later
        // entries down by one.
        while (i < map.size()) {
            if (map.keyAt(i) > backStackEntryCount) {
                map.removeAt(i)
            } else {
                i++
            }
        }
    }

    private fun applySelection(itemIndex: Int?, scrollToTop: Boolean, urlPath: String?) {
        bottomBarCallback?.selectItemAtIndex(itemIndex, scrollToTop, urlPath)

        // The position is saved only for index-based selection, while the bar is shown in both
        // cases.
        if (itemIndex != null) {
            FlipkartApplication.getConfigManager().setBottomNavBarPosition(itemIndex)
        }

        bottomNavLayout?.showBottomNav(bottomNavContainerId)
    }

    private fun storeItemIndex(backStackEntryCount: Int, itemIndex: Int?) {
        // A null index leaves the map unchanged, and a null map ignores the put.
        if (itemIndex != null) {
            backStackMap?.put(backStackEntryCount, itemIndex)
        }
    }

    companion object {
        private const val backStackMapKey = "back_stack_map"
        private const val bottomNavItemOrderKey = "bottom_nav_item_order"
        private const val lastBackStackCountKey = "last_back_stack_count"

        private fun fragmentManagerOf(context: Context?): FragmentManager? {
            // Any context that is not a FragmentActivity yields null, which makes onAttach, update
            // and detach skip all fragment work.
            return if (context is FragmentActivity) {
                context.supportFragmentManager
            } else {
                null
            }
        }
    }
}
