/*
 * Maps a flow source to the analytics page name and page type of the permissions, review-summary
 * and thank-you screens. Each method compares source with "EFA_CE", ignoring case, and returns the
 * EFA variant on a match and the plain CheckEligibility variant otherwise. A null source gets the
 * plain variant, because equalsIgnoreCase called on the literal returns false for null. The name
 * getter and type getter of a screen must stay in step, since callers such as the presenter pass
 * both together.
 */
package app.bnpl.eligibility;

import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;

public class CheckEligibilityPageNames {
    public static String getPhonePermissionsPageName(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageName.EFACheckEligibilityPermissionsPageName.name();
        }
        return PageName.CheckEligibilityPermissionsPageName.name();
    }

    public static PageType getPhonePermissionsPageType(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageType.EFACheckEligibilityPermissionsPage;
        }
        return PageType.CheckEligibilityPermissionsPage;
    }

    public static String getReviewSummaryPageName(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageName.EFACheckEligibilityReviewSummaryPageName.name();
        }
        return PageName.CheckEligibilityReviewSummaryPageName.name();
    }

    public static PageType getReviewSummaryPageType(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageType.EFACheckEligibilityReviewSummaryPage;
        }
        return PageType.CheckEligibilityReviewSummaryPage;
    }


    public static String getThankYouPageName(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageName.EFACheckEligibilityThankyoupageName.name();
        }
        return  PageName.CheckEligibilityThankyoupageName.name();
    }

    public static PageType getThankYouPageType(String source) {
        if("EFA_CE".equalsIgnoreCase(source)) {
            return PageType.EFACheckEligibilityThankyoupage;
        }
        return PageType.CheckEligibilityThankyoupage;
    }
}
