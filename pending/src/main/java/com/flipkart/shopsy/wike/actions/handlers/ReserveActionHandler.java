/*
 * Starts a reserve purchase by reusing the inherited buy-now flow, and separately turns a
 * reservation response into an ASM popup. execute reads the listing and product ids, adds the page
 * type to the extra params and launches buy-now with a clone of the action. handleReservationCase
 * takes the response afterwards and stops loading. If the first component has a popup and an
 * action, it posts updateASMData and an AsmPopupEvent with button text, a merged follow-up action
 * and an optional countdown TTL; otherwise it opens the checkout web page.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.AsmData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.CountdownTimer;
import com.flipkart.rome.datatypes.response.common.leaf.value.product.ProductLeafValue;
import com.flipkart.rome.datatypes.response.product.TrackingDataV2;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.AddCartLocation;
import com.flipkart.shopsy.analytics.AnalyticData;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.customwidget.CustomWidgetUtils;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.checkout.BuyNowLauncher;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.events.actions.LoadingStateEvent;
import com.flipkart.shopsy.wike.events.actions.AsmPopupEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.fragments.WidgetFragment;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReserveActionHandler extends BuyNowActionHandler {

    /**
     * Applies the same checks as the other ASM handlers plus a non-null action on the first
     * component, because handleReservationCase copies params into that action.
     */
    private boolean isValidASMRC(AsmData asmData) {
        return ((asmData != null) && (asmData.popup !=null) && (!StringUtils.isNullOrEmpty(asmData.components)) &&
                asmData.components.get(0) != null && asmData.components.get(0).getValue()!=null && asmData.components.get(0).getAction() != null);
    }

    @Override
    public boolean execute(final Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context, final EventBus eventBus) throws ActionException {
        Map<String, Object> params = action.getParams();
        boolean success = false;
        if(params != null) {
            String listingId = (String) params.get("listingId");
            String productId = (String) params.get("productId");
            Map<String,String> extraParams = getExtraParams(action);
            // silentAddToCart defaults to true when the param is absent.
            boolean silentAddToCart = CustomWidgetUtils.fetchValue(params, "silentAddToCart", true);
            // Without a page context nothing is launched and execute returns false.
            if(context != null) {
                success = true;
                Context context1 = context.getContext();
                String fetchId = null;
                TrackingDataV2 trackingData = null;
                if(context.getPageContextResponse() != null) {
                    fetchId = context.getPageContextResponse().getFetchId();
                    trackingData = context.getPageContextResponse().getTrackingDataV2();
                }
                try {
                    // The map is created on demand so pageType can always be added.
                    if(extraParams == null) {
                        extraParams = new HashMap<>();
                    }
                    extraParams.put("pageType", String.valueOf(context.getPageType()));
                    // The buy-now flow receives a clone of the action. If cloning is unsupported,
                    // the launch is skipped and only the stack trace is logged, yet execute still
                    // returns true.
                    BuyNowLauncher.launchBuyNow(productId, listingId, silentAddToCart, extraParams, context1,
                            constructOmnitureParams(context, listingId, AddCartLocation.ProductPage, 0),
                            new AnalyticData(), fetchId, trackingData,(RenderableAction) action.clone());
                } catch (CloneNotSupportedException e) {
                    AppLogger.printStackTrace(e);
                }

            }

        }
        return success;
    }

    public void handleReservationCase(Map<String, String> checkoutParams, RenderableAction action, WidgetFragment widgetFragment, Activity activity, AsmData asmData) {
        // Loading ends before either branch, so the indicator stops whether a popup or the web
        // page follows.
        widgetFragment.getEventBus().post(new LoadingStateEvent("stopLoading",null));
        if (isValidASMRC(asmData))
        {
            widgetFragment.getEventBus().post(new LoadingStateEvent("updateASMData",asmData.components));


            int popUpType = ((FlipkartApplication)activity.
                    getApplicationContext()).getFrameworkHelper().
                    getASMStateHandlerFactory().
                    getPopUpType(asmData.components.get(0).getValue().asmInfo.state);

            String confirmText = ((FlipkartApplication)activity.
                    getApplicationContext()).getFrameworkHelper().
                    getASMStateHandlerFactory().
                    getPopUpButtonText(asmData.components.get(0).getValue().asmInfo.state);

            Bundle bundle = new Bundle();
            bundle.putSerializable("popup",asmData.popup);
            bundle.putSerializable("confirmText",confirmText);

            ProductLeafValue value = asmData.components.get(0).getValue();

            RenderableAction asmAction = asmData.components.get(0).getAction();
            // The original action's client params are merged into the server-supplied action.
            // proceedToCheckout is then set in both its client params and its params, and the
            // popup carries this action.
            asmAction.getClientParams().putAll(action.getClientParams());
            asmAction.getClientParams().put("proceedToCheckout",true);
            asmAction.getParams().put("proceedToCheckout",true);

            bundle.putSerializable("action",asmAction);
            // The primary timer wins if it has a ttl and type COUNTDOWN_TIMER, otherwise the
            // secondary timer under the same test, otherwise no ttl key is added. For example, a
            // non-countdown primary and a countdown secondary with ttl 120 put 120 in the bundle.
            if (value.asmInfo.primaryTimer != null && value.asmInfo.primaryTimer.ttl !=null && "COUNTDOWN_TIMER".equals(value.asmInfo.primaryTimer.type)){
                CountdownTimer data = value.asmInfo.primaryTimer;
                bundle.putLong("ttl",data.ttl);
            } else if (value.asmInfo.secondaryTimer !=null && value.asmInfo.secondaryTimer.ttl !=null && "COUNTDOWN_TIMER".equals(value.asmInfo.secondaryTimer.type)){
                CountdownTimer data = value.asmInfo.secondaryTimer;
                bundle.putLong("ttl",data.ttl);
            }
                widgetFragment.getEventBus().post(new AsmPopupEvent(bundle,popUpType));
        }
        else {
            //on failure open web view.
            ((HomeFragmentHolderActivity)(activity)).openCheckoutWebPage(checkoutParams);
        }
    }
}
