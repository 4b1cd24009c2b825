package app.errors;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import error.ErrorInfo;

public class ErrorMessages {

    /**
     * A non-empty message always wins. Otherwise type is checked before code, so a matching type
     * hides the code. Returns null only when the message is empty and context is null. errorInfo
     * must not be null.
     */
    public static String getErrorMessage(Context context, ErrorInfo errorInfo) {

        if (!TextUtils.isEmpty(errorInfo.message)) {
            return errorInfo.message;
        } else if (context != null) {
            Resources resources = context.getResources();
            // Types not listed here fall through to the code switch.
            switch (errorInfo.type) {
                case 2:
                    return resources.getString(2131951627);
                case 4:
                    return resources.getString(2131951623);
                case 9:
                    return resources.getString(2131951625);
                case 12:
                    return "Query Interruption Error";
                case 13:
                    return resources.getString(2131951620);
            }
            switch (errorInfo.errorCode) {
                case 100:
                    return "Parsing Error";
                case 101:
                    return "Query Interruption Error";
                case 123:
                    return resources.getString(2131951618);
                case 234:
                    return resources.getString(2131951620);
                // 400 and 401 share the default message.
                case 400:
                case 401:
                    return resources.getString(2131951622);
                case 500:
                    return resources.getString(2131951625);
                case 504:
                    return resources.getString(2131951627);
                case 900:
                    return resources.getString(2131951629);
                case 4015000:
                    return resources.getString(2131951623);
                case -1:
                    return resources.getString(2131951631);
                // Unknown codes get the same text as 400 and 401.
                default:
                    return resources.getString(2131951622);
            }
        }
        return null;
    }

    /**
     * Short variant keyed only on a status code. Codes 100 and 101 have no case here and get the
     * default. Returns null without a context.
     */
    public static String getShortErrorMessage(Context context, int statusCode) {

        if (context != null) {
            Resources resources = context.getResources();
            switch (statusCode) {
                case 123:
                    return resources.getString(2131951619);
                case 234:
                    return resources.getString(2131951621);
                case 400:
                case 401:
                    return resources.getString(2131951622);
                case 500:
                    return resources.getString(2131951626);
                case 504:
                    return resources.getString(2131951628);
                case 900:
                    return resources.getString(2131951630);
                case 4015000:
                    return resources.getString(2131951624);
                case -1:
                    return resources.getString(2131951632);
                default:
                    return resources.getString(2131951622);
            }
        }
        return null;
    }
}
