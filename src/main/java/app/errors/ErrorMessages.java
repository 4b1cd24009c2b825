/*
 * Turns an ErrorInfo or a bare status code into user-facing text. A non-empty server message
 * always wins. Otherwise the error type is checked first, then the numeric error code. Most
 * results are string resources, so a Context is needed. Without one, either method returns null.
 */
package app.errors;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import error.ErrorInfo;
import error.ErrorInfoUtils;

public class ErrorMessages {

    public static String getErrorMessage(Context context, ErrorInfo errorInfo) {

        // A message that is not empty is returned as is, even when context is null.
        if (!TextUtils.isEmpty(errorInfo.message)) {
            return errorInfo.message;
        } else if (context != null) {
            Resources resources = context.getResources();
            // A type with no case here falls through to the error-code switch below. For example,
            // a type not listed with errorCode 504 yields the 504 text, the same text that type 2
            // gives directly.
            switch (errorInfo.type) {
                case 2:
                    return resources.getString(R.string.error_message_504);
                case ErrorInfoUtils.TYPE_AUTHENTICATION:
                    return resources.getString(R.string.error_message_4015000);
                case ErrorInfoUtils.TYPE_SERVER_ERROR:
                    return resources.getString(R.string.error_message_500);
                case 12:
                    // Types 12 and 13 and codes 100 and 101 use fixed English literals or shared
                    // resources rather than their own resource strings.
                    return "Query Interruption Error";
                case 13:
                    return resources.getString(R.string.error_message_234);
            }
            switch (errorInfo.errorCode) {
                case 100:
                    return "Parsing Error";
                case 101:
                    return "Query Interruption Error";
                case 123:
                    return resources.getString(R.string.error_message_123);
                case 234:
                    return resources.getString(R.string.error_message_234);
                // Codes 400 and 401 map to the same generic text that the default branch returns.
                case 400:
                case 401:
                    return resources.getString(R.string.error_message_default);
                case 500:
                    return resources.getString(R.string.error_message_500);
                case 504:
                    return resources.getString(R.string.error_message_504);
                case 900:
                    return resources.getString(R.string.error_message_900);
                case 4015000:
                    return resources.getString(R.string.error_message_4015000);
                case -1:
                    return resources.getString(R.string.error_message_no_code);
                default:
                    return resources.getString(R.string.error_message_default);
            }
        }
        // Reached only when the message is empty and context is null.
        return null;
    }

    /**
     * Maps a status code alone to the short variants. Codes 400, 401 and any unlisted code get the
     * full default message, because there is no short default.
     */
    public static String getShortErrorMessage(Context context, int statusCode) {

        if (context != null) {
            Resources resources = context.getResources();
            switch (statusCode) {
                case 123:
                    return resources.getString(R.string.error_message_short_123);
                case 234:
                    return resources.getString(R.string.error_message_short_234);
                case 400:
                case 401:
                    return resources.getString(R.string.error_message_default);
                case 500:
                    return resources.getString(R.string.error_message_short_500);
                case 504:
                    return resources.getString(R.string.error_message_short_504);
                case 900:
                    return resources.getString(R.string.error_message_short_900);
                case 4015000:
                    return resources.getString(R.string.error_message_short_4015000);
                case -1:
                    return resources.getString(R.string.error_message_short_no_code);
                default:
                    return resources.getString(R.string.error_message_default);
            }
        }
        return null;
    }
}
