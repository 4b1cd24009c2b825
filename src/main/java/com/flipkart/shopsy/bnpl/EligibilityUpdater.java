/*
 * Fire-and-forget call that builds an EligibilityUpdateRequest from the two permission sets and
 * enqueues it on the MAPI service for the given flow type. The method returns at once. The
 * response body is ignored on success, so the only trace the call leaves is an error log naming
 * the flow when it fails.
 */
package com.flipkart.shopsy.bnpl;

import android.content.Context;

import java.util.Set;

import api.ApiCallback;
import app.cart.model.ApiEnvelope;
import app.log.Logger2;
import app.session.Call2;
import com.flipkart.shopsy.init.FlipkartApplication;
import eligibility.EligibilityUpdateRequest;
import error.ErrorInfo;
import fintech.ApplicationStatus;
import retrofit2.Response;

/**
 * Sends the permissions the user granted and denied for the eligibility check of a flow to the
 * eligibility application of that flow.
 */
public class EligibilityUpdater {

    public static void updateEligibility(Set<String> granted, Set<String> denied, Context context, String flowType) {
        EligibilityUpdateRequest request = new EligibilityUpdateRequest();
        // The sets are stored in the request as given; null or empty sets are not replaced.
        request.granted = granted;
        request.denied = denied;
        FlipkartApplication.getMAPIHttpService().updateEligibilityApplication(request, flowType)
                .enqueue(new ApiCallback<ApiEnvelope<ApplicationStatus>, ApiEnvelope<Object>>() {
                    @Override
                    public void onSuccess(Call2<ApiEnvelope<ApplicationStatus>, ApiEnvelope<Object>> call, Response<ApiEnvelope<ApplicationStatus>> response) {
                    }

                    @Override
                    public void onFailure(Call2<ApiEnvelope<ApplicationStatus>, ApiEnvelope<Object>> call, ErrorInfo<ApiEnvelope<Object>> errorInfo) {
                        // flowType is read from the method argument, which is effectively final,
                        // so the anonymous callback can capture it.
                        Logger2.error("EligibilityUpdater", "eligibility update of " + flowType + " failed");
                    }

                    @Override
                    public void performUpdate(Response<ApiEnvelope<ApplicationStatus>> response) {
                    }
                });
    }
}
