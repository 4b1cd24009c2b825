package tracking;

import android.content.Context;
import android.os.Bundle;

import app.crash.CrashLogger;

/**
 * Reports an error that the breadcrumb endpoint returned for one event, with the client that sent
 * the event.
 */
public final class TrackingAdapter {
    private TrackingAdapter() {
    }

    public static void onBreadcrumbError(Context context, String clientId, String error) {
        Bundle params = new Bundle();
        params.putString("clientId", clientId);
        params.putString("error", error);
        CrashLogger.logCustomEvents("Ultra_breadcrumb_error", params);
    }

    /**
     * Reports that a payment flow of an ultra view ended, with its order and the tab it came from.
     */
    public static void onPaymentEnded(Context context, String orderId, String sourceTab, boolean isPaymentTransaction) {
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        params.putString("sourceTab", sourceTab);
        params.putBoolean("isPaymentTransaction", isPaymentTransaction);
        CrashLogger.logCustomEvents("Ultra_payment_ended", params);
    }
}
