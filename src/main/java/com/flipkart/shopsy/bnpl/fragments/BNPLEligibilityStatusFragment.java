/*
 * Fragment for the eligibility status page, created through newInstance so that its arguments
 * carry the application id. It declines click handling and has no action or page descriptor. For
 * tracking, it reports the review-summary page type and page name.
 */
package com.flipkart.shopsy.bnpl.fragments;

import android.os.Bundle;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;

/**
 * Status page of an eligibility application, opened with the application's id once the check
 * reports a new state.
 */
public class BNPLEligibilityStatusFragment extends FlipkartBaseFragment {

    public static BNPLEligibilityStatusFragment newInstance(String applicationId) {
        Bundle args = new Bundle();
        args.putString("applicationId", applicationId);
        // Both argument keys are fixed strings, and any reader of these arguments must use the
        // same spelling.
        args.putString("TAG", "CheckEligibilityStatus");
        BNPLEligibilityStatusFragment fragment = new BNPLEligibilityStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        // Both strings are enum constant names, so renaming either constant changes the reported
        // page.
        return new PageDetails(PageType.CheckEligibilityReviewSummaryPage.name(), PageName.CheckEligibilityReviewSummaryPageName.name());
    }
}
