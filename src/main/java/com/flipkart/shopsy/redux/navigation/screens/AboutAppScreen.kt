/*
 * Registers the ABOUT_APP fragment screen, which builds a new AboutAppFragment on each request and
 * ignores any bundle it is given.
 */
package com.flipkart.shopsy.redux.navigation.screens

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flipkart.navigation.screen.FragmentScreen
import com.flipkart.shopsy.fragments.AboutAppFragment

class AboutAppScreen : FragmentScreen() {

    override fun getType(): String {
        return "ABOUT_APP"
    }

    override fun getFragment(bundle: Bundle?): Fragment {
        return AboutAppFragment()
    }

}
