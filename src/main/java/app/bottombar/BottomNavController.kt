package app.bottombar

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup

/**
 * Encapsulates bottom navigation and back stack state.
 */
interface BottomNavController {
    /**
     * Should be called once the bottom view has been created.
     */
    fun onBottomViewCreated()

    /**
     * Finds the bottom navigation layout and restores saved state, if any.
     */
    fun initialize(view: ViewGroup?, savedInstanceState: Bundle?)

    /**
     * Registers listeners and caches state needed for navigation.
     */
    fun onAttach(context: Context?)

    /**
     * Persists state that needs to survive configuration changes.
     */
    fun saveToInstanceState(outState: Bundle)

    /**
     * Stores the selected item index before a navigation.
     */
    fun itemNavigation(itemIndex: Int)

    /**
     * Unregisters listeners and drops the callback.
     */
    fun detach(context: Context?)

    /**
     * Updates the bottom navigation bar based on the current back stack state.
     */
    fun update(context: Context)
}
