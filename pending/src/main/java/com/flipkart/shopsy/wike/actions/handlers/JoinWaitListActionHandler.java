/*
 * Joins a wait list for one listing by sending a cart-shaped request, then drives the page UI
 * through EventBus events. execute posts startLoading, enqueues the call and returns at once. On a
 * usable response, the success callback later posts stopLoading, updateASMData and an
 * AsmPopupEvent whose button text and popup type come from the application's ASM state handler
 * factory, keyed by the first component's state. Failures stop loading and show a toast unless the
 * hosting activity is finishing.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.os.Bundle;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.AsmData;
import com.flipkart.mapi.model.AsmResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.request.cart.CartItemRequest;
import com.flipkart.rome.datatypes.request.cart.v5.CartRequest;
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

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class JoinWaitListActionHandler implements ActionHandler {


    @Override
    public boolean execute(final Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context, final EventBus eventBus)
            throws ActionException {
        Map<String, Object> params = action.getParams();
        boolean success = false;
        // Both params and context are required because the callbacks read the page context and its
        // Android context after the call returns.
        if(params != null && context != null) {
            CartItemRequest cartItemRequest = new CartItemRequest();
            CartRequest cartRequest = new CartRequest();
            // The request carries exactly one item, an empty CartItemRequest keyed by the
            // listingId param, which is a null key if the param is absent.
            cartRequest.items = new HashMap<>(1);
            cartRequest.items.put((String) params.get("listingId"), cartItemRequest);
            // This reflects only that the request was built and sent; execute returns before any
            // callback runs.
            success = true;

            // Loading starts before enqueueing so the indicator covers the whole round trip, and
            // every callback branch posts stopLoading to end it.
            eventBus.post(new LoadingStateEvent("startLoading",null));
            FlipkartApplication.getMAPIHttpService().joinWaitList(cartRequest)
                    .enqueue(new ResultCallback2<AsmResponse, Object>() {
                        @Override
                        public void onSuccess(AsmResponse asmResponse) {
                            // Analytics and the popup happen only when the response passes
                            // isValidASMValue; loading is stopped either way.
                            if (asmResponse != null && isValidASMValue(asmResponse.asmData))
                            {
                                OmnitureTracker.sendJoinWaitListClick(context.getPageContextResponse());
                                eventBus.post(new LoadingStateEvent("stopLoading",null));
                                // Subscribers refresh the ASM widgets with the returned components
                                // before the popup event is posted.
                                eventBus.post(new LoadingStateEvent("updateASMData", asmResponse.asmData.components));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("popup",asmResponse.asmData.popup);

                                // Button text and popup type both derive from the first
                                // component's state; isValidASMValue has already ensured that
                                // component and its value exist.
                                String confirmText = ((FlipkartApplication)context.getContext().getApplicationContext()).getFrameworkHelper().
                                        getASMStateHandlerFactory().
                                        getPopUpButtonText(asmResponse.asmData.components.get(0).getValue().asmInfo.state);
                                bundle.putString("confirmText",confirmText);

                                int popUpType = ((FlipkartApplication)context.getContext().getApplicationContext()).
                                        getFrameworkHelper().
                                        getASMStateHandlerFactory().getPopUpType(asmResponse.asmData.components.get(0).getValue().asmInfo.state);


                                eventBus.post(new AsmPopupEvent(bundle,popUpType));
                            }
                            else
                            {
                                eventBus.post(new LoadingStateEvent("stopLoading",null));
                            }
                        }

                        @Override
                        public void onFailure(Call2<ApiEnvelope<AsmResponse>, ApiEnvelope<Object>> apiCall, ErrorInfo<ApiEnvelope<Object>> clientError) {
                            // The base callback's own failure handling runs before the UI work
                            // below.
                            super.onFailure(apiCall, clientError);
                            // The cast requires the page context to wrap a
                            // HomeFragmentHolderActivity; all UI updates are skipped once that
                            // activity is finishing.
                            if(!((HomeFragmentHolderActivity)(context.getContext())).isFinishing()){
                                eventBus.post(new LoadingStateEvent("stopLoading",null));

                                //Show some error toast
                                String errorMsg = context.getContext().getResources().getString(R.string.filter_server_error_title);
                                // Message priority is the server's message, then the no-internet
                                // text when the network is down, else the generic server error
                                // title. For example, a null errorMessage with no connectivity
                                // gives the no-internet string.
                                if (clientError.errorMessage != null) {
                                    errorMsg = clientError.errorMessage;
                                } else if (!NetworkUtils.isNetworkAvailable(context.getContext())) {
                                    errorMsg = context.getContext().getResources().getString(R.string.snackbar_no_internet_text);
                                }
                                ToastHelper.showErrorToastMessage(errorMsg, ((HomeFragmentHolderActivity)(context.getContext())), true);
                            }
                        }

                        @Override
                        public void performUpdate(Response<ApiEnvelope<AsmResponse>> response) { super.performUpdate(response); }
                    });

        }
        return success;
    }

    /**
     * Checks each field the success path dereferences: the data, its popup, a non-empty component
     * list, and a non-null first component with a non-null value. asmInfo itself is not checked.
     */
    boolean isValidASMValue(AsmData asmData)
    {
        return ((asmData != null) && (asmData.popup !=null) && (!StringUtils.isNullOrEmpty(asmData.components)) &&
                asmData.components.get(0) != null && asmData.components.get(0).getValue()!=null);
    }

}
