/*
 * Registers the user for the sale named by the saleId param and reacts to the returned ASM data
 * through EventBus events. execute posts startLoading, enqueues the request and returns true
 * immediately. The success callback logs analytics, stops loading and, when the data is complete,
 * posts updateASMData and an AsmPopupEvent built from the first component's state. The failure
 * callback stops loading and shows an error toast unless the activity is finishing.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.os.Bundle;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.AsmData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.request.product.asm.RegisterForSaleRequest;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.wike.events.actions.LoadingStateEvent;
import com.flipkart.shopsy.wike.events.actions.AsmPopupEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterActionHandler implements ActionHandler {

    @Override
    public boolean execute(final Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context,
                           final EventBus eventBus) throws ActionException {
        Map<String, Object> params = action.getParams();
        boolean success = false;
        // The context is required because both callbacks read it after the call returns.
        if(params != null && context != null) {
            RegisterForSaleRequest registerForSaleRequest =new RegisterForSaleRequest();
            // A missing saleId leaves the field null, and a non-String value makes this cast throw
            // ClassCastException.
            registerForSaleRequest.saleId = (String) params.get("saleId");
            success = true;

            eventBus.post(new LoadingStateEvent("startLoading",null));
            FlipkartApplication.getMAPIHttpService().registerForSale(registerForSaleRequest)
                    .enqueue(new ResultCallback2<AsmData, Object>() {
                        @Override
                        public void onSuccess(AsmData asmData) {
                            // Analytics and stopLoading run for every successful response, before
                            // the data is validated.
                            OmnitureTracker.sendRegisterClick(context.getPageContextResponse());
                            eventBus.post(new LoadingStateEvent("stopLoading",null));
                            // The Android context is also required, since the popup type and
                            // button text lookups go through its application.
                            if (isValidASMValue(asmData) && context.getContext() != null)
                            {
                                eventBus.post(new LoadingStateEvent("updateASMData",asmData.components));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("popup",asmData.popup);

                                // Popup type and confirm text both come from the application's ASM
                                // state handler factory, keyed by the first component's state.
                                int popUpType = ((FlipkartApplication)context.getContext().
                                        getApplicationContext()).getFrameworkHelper().
                                        getASMStateHandlerFactory().
                                        getPopUpType(asmData.components.get(0).getValue().asmInfo.state);


                                String confirmText = ((FlipkartApplication)context.getContext().
                                        getApplicationContext()).getFrameworkHelper().
                                        getASMStateHandlerFactory().
                                        getPopUpButtonText(asmData.components.get(0).getValue().asmInfo.state);

                                bundle.putString("confirmText",confirmText);

                                eventBus.post(new AsmPopupEvent(bundle,popUpType));
                            }
                        }

                        @Override
                        public void onFailure(Call2<ApiEnvelope<AsmData>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> clientError) {
                            super.onFailure(apiCall, clientError);
                            // The cast requires a HomeFragmentHolderActivity; nothing is shown
                            // once it is finishing.
                            if(!((HomeFragmentHolderActivity)(context.getContext())).isFinishing()){
                                eventBus.post(new LoadingStateEvent("stopLoading",null));
                                String errorMsg = context.getContext().getResources().getString(R.string.filter_server_error_title);
                                // The message order is the server's message, then the no-internet
                                // text when offline, else the generic server error title.
                                if (clientError.errorMessage != null) {
                                    errorMsg = clientError.errorMessage;
                                } else if (!NetworkUtils.isNetworkAvailable(context.getContext())) {
                                    errorMsg = context.getContext().getResources().getString(R.string.snackbar_no_internet_text);
                                }
                                ToastHelper.showErrorToastMessage(errorMsg, ((HomeFragmentHolderActivity)(context.getContext())), true);
                            }
                        }
                    });

        }
        return success;
    }

    /**
     * Guards every field the success path dereferences; asmInfo on the first value is not checked.
     */
    boolean isValidASMValue(AsmData asmData)
    {
        return ((asmData != null) && (asmData.popup !=null) && (!StringUtils.isNullOrEmpty(asmData.components)) &&
                asmData.components.get(0) != null && asmData.components.get(0).getValue()!=null);
    }
}
