/*
 * Static helpers that link the app to the PhonePe SDK. Config flags decide whether the SDK is
 * initialised and whether account and transaction screens are launched. getParam turns a JSON
 * payload into a parameter map whose DATA, CHECKSUM and URL keys are the same ones
 * startTransaction reads from an action's parameters to build a transaction request. SDK calls
 * that can throw PhonePeInitException or ActivityNotFoundException catch it and log it instead of
 * rethrowing. onRegisterResult reads a result bundle on a background runner and opens a URL when
 * the reported status is SUCCESS.
 */
package app.phonepe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.crash.CrashLogger;
import app.log.Logger2;
import app.serialization.provider.JsonUtils2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.customwidget.WidgetActions;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.google.gson.internal.bind.TypeAdapters;
import com.valdano.intent.sdk.api.PhonePe;
import com.valdano.intent.sdk.api.PhonePeInitException;
import com.valdano.intent.sdk.api.TransactionRequest;
import com.valdano.intent.sdk.api.TransactionRequestBuilder;
import serialdata.SerializedItem;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

public class PhonePeUtils {

    /**
     * Receives the SDK's validation response together with the PhonePe app version code, passed as
     * a decimal string.
     */
    public interface ResponseCallback {
        void onResponse(String appVersionCode, String response);
    }

    /**
     * String.valueOf turns a version code of 450 into "450"; callback must be non-null, or this
     * call throws NullPointerException.
     */
    private static void notifyResponse(ResponseCallback callback, long appVersionCode, String response) {
        callback.onResponse(String.valueOf(appVersionCode), response);
    }

    // Reads a JSON object and maps the known fields to PhonePe parameter keys; returns null for null, non-object or malformed input.
    public static Map<String, Object> getParam(String json) {
        // The reader consumes a single top-level value, and nothing after that value is checked.
        JsonReader reader = new JsonReader(new StringReader(json));
        try {
            // A literal JSON null returns null rather than an empty map; an empty string makes
            // peek throw, and the catch below also turns that into null.
            if(reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            else if(reader.peek() != JsonToken.BEGIN_OBJECT) {
                // A top-level array, string or number is consumed and rejected with null.
                reader.skipValue();
                return null;
            }
            else {
                // The raw HashMap holds mixed value types: String for most keys, Boolean for
                // otpVerified, and whatever LongAdapter yields for AMOUNT.
                Map params = new HashMap();
                reader.beginObject();
                while(reader.hasNext()) {
                    String name = reader.nextName();
                    // A field whose value is JSON null is skipped, so its key is left out of the
                    // map rather than mapped to null; {"data":null} gives an empty map.
                    if(reader.peek() == JsonToken.NULL) {
                        reader.skipValue();
                    }
                    else {
                        // Each known input name is stored under the key the rest of this class
                        // expects. A repeated name overwrites the earlier entry, because
                        // HashMap.put replaces it.
                        switch(name) {
                            case "transactionId": 
                                {
                                    // Gson's STRING adapter also accepts a number or boolean token
                                    // and stores its text, so "transactionId": 42 becomes "42".
                                    params.put("TRANSACTION_ID", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "amount": 
                                {
                                    // The amount goes through LongAdapter, so AMOUNT is the only
                                    // entry that is read neither as a string nor as a boolean.
                                    params.put("AMOUNT", adapters.CommonAdapters.LongAdapter.read(reader));
                                    break;
                                }
                            case "merchantOrderId": 
                                {
                                    params.put("ORDER_ID", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "subMerchant": 
                                {
                                    params.put("SUB_MERCHANT_ID", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "data": 
                                {
                                    params.put("DATA", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "checksum": 
                                {
                                    params.put("CHECKSUM", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "url": 
                                {
                                    params.put("URL", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "merchantId": 
                                {
                                    // merchantId, merchantUserId, mobileNumber and otpVerified
                                    // keep their input names unchanged, unlike the upper-case
                                    // renames around them.
                                    params.put("merchantId", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "merchantUserId": 
                                {
                                    params.put("merchantUserId", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "mobileNumber": 
                                {
                                    params.put("mobileNumber", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "otpVerified": 
                                {
                                    // Gson's BOOLEAN adapter parses a string token with
                                    // Boolean.parseBoolean, so "true" gives true and "yes" gives
                                    // false.
                                    params.put("otpVerified", TypeAdapters.BOOLEAN.read(reader));
                                    break;
                                }
                            case "path": 
                                {
                                    params.put("PATH", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            case "deeplink": 
                                {
                                    params.put("UPI_DEEPLINK", TypeAdapters.STRING.read(reader));
                                    break;
                                }
                            default: 
                                {
                                    // An unknown name has its value skipped, nested objects and
                                    // arrays included, so it never enters the map.
                                    reader.skipValue();
                                }
                            }
                        }
                    }

                // endObject consumes the closing brace after the loop. The map is returned even
                // when it is empty, so {} yields an empty map.
                reader.endObject();
                return params;
            }
        }
        catch(Exception e) {
            // A parse or type error, such as an object given for a string field, is logged and
            // turns the whole result into null, discarding fields already read.
            Logger2.printStackTrace(e);
            return null;
        }
    }

    /**
     * Called only from initiate, after the enabled check has passed.
     */
    private static void initSdk(Context context) {
        PhonePe.init(context);
    }

    /**
     * When the config flag is off, the SDK is not initialised and this method does nothing.
     */
    public static void initiate(Context context) {
        if(PhonePeUtils.isPhonePeEnabled()) {
            PhonePeUtils.initSdk(context);
        }
    }

    /**
     * Reads the flag from the application config manager on every call; nothing is cached here.
     */
    public static boolean isPhonePeEnabled() {
        return FlipkartApplication.getConfigManager().isPhonePeEnabled();
    }

    public static boolean isPhonePeQuickCheckoutEnabled() {
        return FlipkartApplication.getConfigManager().isPhonePeQuickCheckoutEnabled();
    }

    /**
     * A PhonePeInitException from logout is sent to the crash logger and the debug log, and is not
     * rethrown.
     */
    public static void logoutUser() {
        try {
            PhonePe.logout();
        }
        catch(PhonePeInitException e) {
            CrashLogger.logException(e);
            Logger2.debug("PhonePeUtils", "PhonePeInitException in logoutUser");
        }
    }

    /**
     * Does nothing unless the bundle's "key_txn_result" string is non-empty; bundle must be
     * non-null.
     */
    public static void onRegisterResult(Bundle bundle, final HomeFragmentHolderActivity activity, String url) {
        final String txnResult = bundle.getString("key_txn_result");
        if(!TextUtils.isEmpty(txnResult)) {
            // The JSON parse and the URL load run on AsyncRunner's parallel runner instead of the
            // calling thread.
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override  // java.lang.Runnable
                public void run() {
                    activity.showLoadingDialog();
                    JsonElement element = JsonUtils2.getSerializer(activity).deserializeJsonElement(txnResult);
                    // Only a string statusCode equal to "SUCCESS", as in {"statusCode":"SUCCESS"},
                    // loads the URL; "FAILURE" or a numeric code leaves it unloaded.
                    if(element != null) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        JsonPrimitive statusCode = jsonObject == null ? null : jsonObject.getAsJsonPrimitive("statusCode");
                        if(statusCode != null && statusCode.isString()) {
                            String status = statusCode.getAsString();
                            if("SUCCESS".equals(status)) {
                                WidgetActions.loadUrlWithActivity(activity, url);
                            }
                        }
                    }

                    // The loading dialog is dismissed whether or not the URL was loaded.
                    activity.dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * A null context or a disabled flag skips the launch without any logging.
     */
    public static void showAccountDetails(Context context, SerializedItem item) {
        if(context != null) {
            if(PhonePeUtils.isPhonePeEnabled()) {
                // The request's data, checksum and URL are taken from the item's type, title and
                // tag fields. startActivity is used, so no result comes back to the caller.
                TransactionRequest request = new TransactionRequestBuilder().setData(item.type).setChecksum(item.title).setUrl(item.tag).build();
                try {
                    context.startActivity(PhonePe.getTransactionIntent(request));
                }
                catch(PhonePeInitException | ActivityNotFoundException e) {
                    CrashLogger.logException(e);
                    Logger2.debug("PhonePeUtils", "Exception in showAccountDetails");
                }
            }
        }
    }

    /**
     * Returns silently when the flag is off or when either argument is null.
     */
    public static void startTransaction(Activity activity, RenderableAction action) {
        if(PhonePeUtils.isPhonePeEnabled() && action != null && activity != null) {
            // DATA, CHECKSUM and URL are the keys getParam writes for the "data", "checksum" and
            // "url" fields; a missing key passes null into the builder.
            Map<String, Object> params = action.getParams();
            String data = (String)params.get("DATA");
            String checksum = (String)params.get("CHECKSUM");
            String url = (String)params.get("URL");
            TransactionRequest request = new TransactionRequestBuilder().setData(data).setChecksum(checksum).setUrl(url).build();
            try {
                // Request code 5593 marks this launch when the result comes back to the activity.
                activity.startActivityForResult(PhonePe.getTransactionIntent(request), 5593);
            }
            catch(PhonePeInitException | ActivityNotFoundException e) {
                // A failure to initialise or to find an activity is logged, and no transaction
                // starts.
                CrashLogger.logException(e);
                Logger2.debug("PhonePe", "Exception in startTransaction");
            }
        }
    }

    /**
     * The SDK invokes callback with the validation response. If PhonePeInitException is thrown,
     * callback is never invoked and the caller gets no signal.
     */
    public static void validatePhonePeUser(String userId, final ResponseCallback callback) {
        try {
            // The version code is read once, before validation, and captured by the lambda, so the
            // callback reports the version seen when this method was called.
            final long appVersionCode = PhonePe.getPhonePeAppVersionCode();
            PhonePe.validateUser(userId, response -> PhonePeUtils.notifyResponse(callback, appVersionCode, response));
        }
        catch(PhonePeInitException e) {
            Logger2.printStackTrace(e);
        }
    }
}
