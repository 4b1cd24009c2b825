/*
 * Turns error details into text for the user. getErrorMessage uses an explicit message if there is
 * one, else a string chosen by error type, else one chosen by error code, and getShortErrorMessage
 * maps a bare code to shorter strings. Both return null when no context is given, and any unlisted
 * value gets the default message.
 */
package error.messages;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import error.ErrorInfo;
import error.ErrorInfoUtils;

public class ErrorMessages {

    /**
     * Example: a result with an empty message, type 2 and errorCode 500 returns the 504 string,
     * because the type switch runs first; if the type matches no case, the same code 500 returns
     * the 500 string.
     */
    public static String getErrorMessage(Context applicationContext, ErrorInfo result) {
        // A non-empty message wins even when a context is present, so no resource lookup happens.
        if(!TextUtils.isEmpty(result.message))
            return result.message;

        // Without a context no resources can be read, so a result with an empty message yields
        // null.
        if (applicationContext != null) {
            Resources res = applicationContext.getResources();
            // The error category takes precedence over the specific error code
            switch (result.type) {
                case 2:
                    return res.getString(R.string.error_message_504);
                case ErrorInfoUtils.TYPE_AUTHENTICATION:
                    return res.getString(R.string.error_message_4015000);
                case ErrorInfoUtils.TYPE_SERVER_ERROR:
                    return res.getString(R.string.error_message_500);
                case 12:
                    return "Query Interruption Error";
                case 13:
                    return res.getString(R.string.error_message_234);
                default:
                    break;
            }
            // Reached only when the type matched no case, since the default branch just breaks out
            // of the first switch.
            switch (result.errorCode) {
                case -1:
                    return res.getString(R.string.error_message_no_code);
                case 123:
                    return res.getString(R.string.error_message_123);
                case 234:
                    return res.getString(R.string.error_message_234);
                case 500:
                    return res.getString(R.string.error_message_500);
                case 504:
                    return res.getString(R.string.error_message_504);
                case 900:
                    return res.getString(R.string.error_message_900);
                case 4015000:
                    return res.getString(R.string.error_message_4015000);
                // Codes 100 and 101 return fixed English text, not resource strings.
                case 100:
                    return "Parsing Error";
                case 101:
                    return "Query Interruption Error";
                case 400:
                case 401:
                    return res.getString(R.string.error_message_default);
                default:
                    return res.getString(R.string.error_message_default);
            }
        }
        return null;
    }

    /**
     * Only the code is considered here; codes 100 and 101 have no short text and get the default
     * message.
     */
    public static String getShortErrorMessage(Context applicationContext, int code) {
        if (applicationContext != null) {
            Resources res = applicationContext.getResources();
            switch (code) {
                case -1:
                    return res.getString(R.string.error_message_short_no_code);
                case 123:
                    return res.getString(R.string.error_message_short_123);
                case 234:
                    return res.getString(R.string.error_message_short_234);
                case 500:
                    return res.getString(R.string.error_message_short_500);
                case 504:
                    return res.getString(R.string.error_message_short_504);
                case 900:
                    return res.getString(R.string.error_message_short_900);
                case 4015000:
                    return res.getString(R.string.error_message_short_4015000);
                case 400:
                case 401:
                    return res.getString(R.string.error_message_default);
                default:
                    return res.getString(R.string.error_message_default);
            }
        }
        return null;
    }
}
