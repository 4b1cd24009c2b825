/*
 * Shows the partial-failure widget of a checkout response as a bottom-sheet dialog.
 * generatePartialFailureBundle serializes the response into the args under checkout_response, and
 * getDialogFragment deserializes it. It then converts the partial-failure widget to the V4 model
 * and builds the sheet with the matching registered widget. Missing args, no context, a failed
 * parse or no partial-failure widget yields null.
 */
package com.flipkart.shopsy.redux.navigation.screens;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.flipkart.navigation.screen.dialog.CustomDialogFragmentScreen;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.WidgetBottomSheetFragment;
import com.flipkart.shopsy.newmultiwidget.utils.WidgetRegistry;
import com.flipkart.shopsy.wike.utils.WidgetV4ConverterUtil;

import app.database.WidgetDetails;
import app.serialization.provider.JsonUtils2;
import app.widget6.WidgetPage;

public class PartialFailureScreen extends CustomDialogFragmentScreen {

    /**
     * Used only to get the serializer; with a null context no dialog is built.
     */
    private Context context;

    public PartialFailureScreen(Context context) {
        this.context = context;
    }

    @Override
    public DialogFragment getDialogFragment(Bundle screenArgs) {
        if (screenArgs != null && context != null) {

            String checkoutResponseStr = screenArgs.getString("checkout_response");
            // Reads the string written by generatePartialFailureBundle under the same key.
            WidgetPage checkoutResponse = JsonUtils2.getSerializer(context).deserializeCheckoutResponseMin(checkoutResponseStr);

            if (checkoutResponse != null && checkoutResponse.partialFailure != null) {
                WidgetDetails widgetDetails = WidgetV4ConverterUtil.convertWidgetToV4Model(checkoutResponse.partialFailure);
                WidgetRegistry registeredWidgets = FlipkartApplication.getRegisteredWidgets();
                // The widget is found in two registry lookups, the result of the inner lookup by
                // widget type being the key for the outer one.
                return WidgetBottomSheetFragment.newInstance(widgetDetails, registeredWidgets.get(registeredWidgets.get(widgetDetails.getWidget_type(), null, widgetDetails)));
            }

        }

        return null;
    }

    @Override
    public String getType() {
        return "PARTIAL_FAILURE";
    }

    /**
     * Counterpart of getDialogFragment; the serializer given here must produce a string the
     * deserializer there can read.
     */
    public static Bundle generatePartialFailureBundle(WidgetPage checkoutResponse, Serializer serializer) {
        Bundle bundle = new Bundle();
        bundle.putString("checkout_response", serializer.serialize(checkoutResponse));
        return bundle;
    }
}
