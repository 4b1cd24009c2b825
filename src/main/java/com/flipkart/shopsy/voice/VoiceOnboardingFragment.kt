/*
 * A base fragment page with no page descriptor and no action. It reports PageType.None and
 * PageName.None as its page details.
 */
package com.flipkart.shopsy.voice

import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.analytics.PageName
import com.flipkart.shopsy.analytics.PageType
import com.flipkart.shopsy.fragments.FlipkartBaseFragment

/**
 * Onboarding page of voice search, opened by the voice host (showOnboarding) under TAG.
 */
class VoiceOnboardingFragment : FlipkartBaseFragment() {

    override fun handleOnClick(): Boolean = false

    override fun getPageDescriptor(): PageDescriptor? = null

    override fun getPageDetails() = PageDetails(PageType.None.toString(), PageName.None.toString())

    override fun getAction(): RenderableAction? = null

    companion object {
        val TAG: String = "VoiceOnboardingFragment"

        /**
         * A getter, so each read builds a new fragment rather than handing back a shared one.
         */
        val newInstance: VoiceOnboardingFragment
            get() = VoiceOnboardingFragment()
    }
}
