/*
 * Hosts the streaming player as a child fragment and changes the host activity's layout while its
 * view exists. onCreateView locks the start drawer closed and turns off system-window fitting on
 * the main coordinator layout. It then attaches or adds the player child under a fixed tag, and
 * onDestroyView undoes both layout settings. When the player reports that its presentation ended,
 * the activity's back stack is popped. The static onUserLeaveHint finds the child by the same tag
 * to offer picture-in-picture.
 */
package com.flipkart.shopsy.flick.v2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.flipkart.flick.v2.FlickStreamingFragment
import com.flipkart.flick.v2.analytics.FlickAnalyticsAdapterV2
import com.flipkart.flick.v2.analytics.FlickPlayerCallbacks
import com.flipkart.flick.v2.ui.player.FlickPlayerEventListener
import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.R
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.flick.v2.adapter.FlickAnalyticsAdapterV2Impl
import com.flipkart.shopsy.fragments.FlipkartBaseFragment
import com.flipkart.shopsy.urlmanagement.AppAction
import com.flipkart.shopsy.utils.ActivityFragmentUtils

class DefaultFlickFragmentV2 : FlipkartBaseFragment(), FlickPlayerCallbacks, FlickPlayerEventListener {
    override val action: RenderableAction?
        get() = null

    override val flickAnalyticsAdapterV2: FlickAnalyticsAdapterV2 by lazy {
        FlickAnalyticsAdapterV2Impl()
    }

    /**
     * Both branches look up the drawer the same way and return silently when the activity is not a
     * HomeFragmentHolderActivity or has no drawer_layout, so on other hosts this does nothing;
     * true locks the start drawer closed and false unlocks it.
     */
    private fun disableDrawerGesture(disable: Boolean) {
        if (disable) {
            val homeActivity =
                activity as? HomeFragmentHolderActivity ?: return
            val drawerLayout =
                homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout) ?: return
            drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                GravityCompat.START
            )
        } else {
            val homeActivity =
                activity as? HomeFragmentHolderActivity ?: return
            val drawerLayout =
                homeActivity.findViewById<DrawerLayout>(R.id.drawer_layout) ?: return
            drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_UNLOCKED,
                GravityCompat.START
            )
        }
    }

    /**
     * The flag is inverted, so disable = true sets fitsSystemWindows to false; a missing activity
     * or view leaves everything unchanged.
     */
    private fun disableFitSystemWindow(disable: Boolean) {
        val coordinatorLayout =
            activity?.findViewById<View>(R.id.main_content_coordinator_layout)
        coordinatorLayout?.fitsSystemWindows = !disable
    }

    override fun handleOnClick(): Boolean {
        return false
    }

    override val pageDescriptor: PageDescriptor
        get() = PageDescriptor(null, null, AppAction.OTT_VIDEO.toString(), null, null)

    override val pageDetails: PageDetails
        get() = PageDetails(PageType.OTT_VIDEO.name, PageName.OTT_VIDEO.name)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_layout, container, false)
        disableDrawerGesture(true)
        disableFitSystemWindow(true)

        val m1 = childFragmentManager.beginTransaction()
        // Reusing a child that the fragment manager restored avoids creating a second player after
        // recreation; only a new instance receives this fragment's arguments.
        var fragment = childFragmentManager.findFragmentByTag("FlickStreamingFragment")

        if (fragment == null) {
            fragment = FlickStreamingFragment()
            fragment.arguments = arguments
        }
        m1.attach(fragment)
        // This tag must match the lookup in onUserLeaveHint. A restored child is added already.
        if (!fragment.isAdded) m1.add(R.id.container, fragment, "FlickStreamingFragment")
        m1.commit()
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the two changes made in onCreateView, so the drawer and window fitting return to
        // normal once this view is gone.
        disableDrawerGesture(false)
        disableFitSystemWindow(false)
    }

    override fun onPlayerPresentationEnded() {
        // Pops the activity-level back stack, not the child one, and only while both activity and
        // fragment are alive.
        if (isActivityAndFragmentAlive) {
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    companion object {
        @JvmStatic

        fun onUserLeaveHint(fragment: Fragment?, activity: Activity) {
            if (fragment != null && ActivityFragmentUtils.isActivityAndFragmentAlive(
                    fragment,
                    activity
                )
            ) {
                val flickStreamingFragment =
                    fragment.childFragmentManager.findFragmentByTag("FlickStreamingFragment")

                if (flickStreamingFragment is FlickStreamingFragment) {
                    FlickStreamingFragment.enterPIPModeIfRequired(flickStreamingFragment, activity)
                }
            }
        }
    }
}
