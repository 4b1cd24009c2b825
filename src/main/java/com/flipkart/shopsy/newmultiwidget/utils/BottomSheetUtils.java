/*
 * Builds, fills and clears a bottom sheet screen whose id comes from getScreenId and ends in _atc
 * or _bn depending on the isFromATC flag. isValidBottomSheetResponse checks that a response
 * carries sheet content. insertDataWithProcessor writes that content into the multi-widget screen
 * tables under the screen id. getBottomSheetAction builds the action that opens the same screen id
 * in a bottom sheet, with tracking config matching the flag. deleteBottomSheetAttachmentResponses
 * removes the stored screens for both flags at once.
 */
package com.flipkart.shopsy.newmultiwidget.utils;

import app.crash.CrashLogger;
import app.model.checkout.CheckoutResponse;
import app.model8.DetailContainer;
import app.widget6.WidgetPage;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.Context;

import com.flipkart.android.configmodel.BottomSheetTrackingConfig;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.shopsy.newmultiwidget.BottomSheetConfig;
import com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContract;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.BaseDataProcessor;
import com.flipkart.shopsy.newmultiwidget.data.provider.processors.MultiWidgetPageProcessor;
import com.flipkart.shopsy.urlmanagement.AppAction;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.HashMap;

public class BottomSheetUtils {

    /**
     * Needs a non-null container whose slot list is non-empty.
     */
    private static boolean hasValidData(DetailContainer bottomSheet) {
        return bottomSheet != null && !StringUtils.isEmpty(bottomSheet.sections);
    }

    /**
     * The trailing % in the LIKE pattern matches both ids getScreenId produces, so the rows for
     * both flags are deleted together. A resolver failure is logged and swallowed, so the caller
     * cannot tell whether anything was removed.
     */
    public static void deleteBottomSheetAttachmentResponses(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            contentResolver.delete(MultiWidgetContract.MultiWidgetScreenTable.multiWidgetScreenUri, "screen_name LIKE ?", new String[]{"Interstitial_bottom_sheet_pp%"});
        } catch (Exception e) {
            CrashLogger.logException(e);
        }
    }

    /**
     * The screenId set here equals the id insertDataWithProcessor writes under for the same
     * isFromATC value. The id is also put in the params as screenName, so the page opened and the
     * stored rows share one key.
     */
    public static RenderableAction getBottomSheetAction(String event, boolean isFromATC) {
        RenderableAction bsAction = new RenderableAction();
        bsAction.screenId = getScreenId(isFromATC);
        bsAction.type = AppAction.multiWidgetPage.toString();
        bsAction.params.put("screenName", bsAction.screenId);
        // Flags the multi-widget page to open inside a bottom sheet, with DYNAMIC content mode and
        // the peekHeight set below, instead of as a full page.
        bsAction.params.put("openInBottomSheet", true);
        bsAction.loginType = MLoginType.LOGIN_NOT_REQUIRED;

        BottomSheetConfig bottomSheetConfig = new BottomSheetConfig();
        bottomSheetConfig.contentMode = "DYNAMIC";
        bottomSheetConfig.peekHeight = 1f;
        bsAction.params.put("bottomSheetBehaviour", bottomSheetConfig);
        // Tracking follows the same flag as the screen id, so an _atc screen always carries the
        // ATC config and a _bn screen the BN config.
        bsAction.params.put("bottomSheetTrackingConfig", isFromATC ? getTrackingConfigForATC() : getTrackingConfigForBN());
        return bsAction;
    }

    /**
     * For example, true gives "Interstitial_bottom_sheet_pp_atc" and false gives
     * "Interstitial_bottom_sheet_pp_bn".
     */
    public static String getScreenId(boolean isFromATC) {
        return "Interstitial_bottom_sheet_pp" + (isFromATC ? "_atc" : "_bn");
    }

    /**
     * Creates a new config on each call, pairing the ATC dismiss name with one primary and one
     * secondary event, each with the value "1".
     */
    public static BottomSheetTrackingConfig getTrackingConfigForATC() {
        HashMap<String, String> primaryEvents = new HashMap<>(1);
        primaryEvents.put("event147", "1");
        HashMap<String, String> secondaryEvents = new HashMap<>(1);
        secondaryEvents.put("event143", "1");
        return new BottomSheetTrackingConfig("bottom_sheet_dismiss_atc", primaryEvents, secondaryEvents);
    }

    /**
     * Same shape as getTrackingConfigForATC, but with the BN dismiss name and its own two events.
     */
    public static BottomSheetTrackingConfig getTrackingConfigForBN() {
        HashMap<String, String> primaryEvents = new HashMap<>(1);
        primaryEvents.put("event148", "1");
        HashMap<String, String> secondaryEvents = new HashMap<>(1);
        secondaryEvents.put("event146", "1");
        return new BottomSheetTrackingConfig("bottom_sheet_dismiss_bn", primaryEvents, secondaryEvents);
    }

    /**
     * Writes the sheet content under the flag's screen id and returns true when the processor
     * returned at least one provider result. The path argument is not read here.
     */
    public static boolean insertDataWithProcessor(Context context, String path, DetailContainer bottomSheet, boolean isFromATC) {
        MultiWidgetPageProcessor processor = new MultiWidgetPageProcessor();
        ContentResolver contentResolver = context.getContentResolver();
        String screenId = BottomSheetUtils.getScreenId(isFromATC);
        // Holding the lock on BaseDataProcessor.class serialises this write with any other code
        // that locks the same class. It also keeps the LOADING init and the response processing
        // together as one step.
        synchronized (BaseDataProcessor.class) {
            // The screen row is created in the LOADING state before the response is processed into
            // it, so the processor works on an existing row for this screen id.
            processor.initScreenTable(contentResolver, screenId, "multi_widget", "LOADING");
            ContentProviderResult[] results = processor.processNetworkResponse(context, contentResolver, bottomSheet, null, screenId, null, null, 1);
            return results.length != 0;
        }
    }

    /**
     * A checkout response counts as a bottom sheet only when it has no config and its meta holds
     * sections. Unlike the WidgetPage overload, an empty path still passes here, as long as it is
     * not null.
     */
    public static boolean isValidBottomSheetResponse(CheckoutResponse response, String path) {
        return path != null && response != null && response.config == null && hasValidData(response.meta);
    }

    public static boolean isValidBottomSheetResponse(WidgetPage response, String path) {
        // A path that is blank after trimming is rejected, for example "  ". The sheet content is
        // read from the page's bottomSheet field.
        return path != null && path.trim().length() != 0 && response != null && hasValidData(response.bottomSheet);
    }


}
