/*
 * Picks a referral link. It returns the saved recently visited Branch link if that link contains
 * the fixed substring checked below. Otherwise it returns the "~referring_link" value from
 * Branch's first referring params, or an empty string when that key is absent.
 */
package com.flipkart.shopsy.utils

import com.flipkart.shopsy.config.AppPreferences
import io.branch.referral.Branch

object BranchLinkHelper {
    @JvmStatic
    fun getRecentInstalledBranchList(): String {
        var recentVisitedBranchLink =
            AppPreferences.instance().getRecentVisitedBranchLink()
        val installParams =
            Branch.getInstance().firstReferringParams
        // A saved link without that substring is ignored, and the variable is overwritten below.
        if (!StringUtils.isNullOrEmpty(recentVisitedBranchLink)) {
            if (recentVisitedBranchLink.contains("referrals.example")) return recentVisitedBranchLink
        }

        // Returns blank string if the referring params have no referring link
        recentVisitedBranchLink =
            if (installParams.has("~referring_link")) {
                Branch.getInstance().firstReferringParams
                    .getString("~referring_link")
            } else {
                ""
            }
        return recentVisitedBranchLink
    }
}
