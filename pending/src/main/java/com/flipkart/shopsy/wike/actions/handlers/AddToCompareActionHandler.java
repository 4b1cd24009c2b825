/*
 * Adds one product to a compare basket on the server, using the basket, product and listing ids
 * from the action's params. An anonymous listener turns each server outcome into an EventBus post,
 * so results reach subscribers only after execute has already returned. The return value only
 * reports whether params were present, not whether the request succeeded.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import com.flipkart.mapi.model.compare.NorriNoResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.compare.data.network.basket.CompareBasketApiImpl;
import com.flipkart.shopsy.compare.data.network.basket.api.CompareBasketApi;
import com.flipkart.shopsy.compare.data.network.basket.api.CompareBasketListener;
import com.flipkart.shopsy.compare.data.utils.CompareUtils;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.wike.events.actions.CompareCapacityExceededEvent;
import com.flipkart.shopsy.wike.events.actions.CompareBasketEvent;
import com.flipkart.shopsy.wike.events.actions.CompareResultEvent;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddToCompareActionHandler implements ActionHandler {



    @Override
    public boolean execute(Serializer gsonInstance, final RenderableAction action, WidgetPageContext context, final EventBus eventBus) throws ActionException {

        Map<String, Object> params = action.getParams();
        boolean success = false;
        if(params != null) {
            // String.valueOf writes a missing entry as the text "null" rather than returning a
            // null reference, so each of these three locals always holds a non-null string.
            String basketId = String.valueOf(params.get("basketId"));
            String pid = String.valueOf(params.get("pid"));
            String lid = String.valueOf(params.get("lid"));
            // The callbacks run after the network call completes, and each checks eventBus for
            // null first, so a null bus drops the outcome without error.
            CompareBasketListener listener = new CompareBasketListener() {

                @Override
                public void onBasketCapacityExceeded(NorriNoResponse response) {
                    if(eventBus != null) {
                        eventBus.post(new CompareCapacityExceededEvent(response, action));
                    }
                }

                @Override
                public void onSuccess(NorriNoResponse norriNoResponse) {
                    if(eventBus != null) {
                        eventBus.post(new CompareResultEvent(0, action));
                        // On success two events are posted in this order: a CompareResultEvent
                        // with code 0, then a CompareBasketEvent with code 2, both carrying the
                        // original action.
                        eventBus.post(new CompareBasketEvent(2, action));
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, NorriNoResponse norriNoResponse) {
                    if(eventBus != null) {
                        // On failure the server's error code and message are forwarded in a
                        // CompareResultEvent with code 1.
                        eventBus.post(new CompareResultEvent(1, errorCode, errorMsg, action));
                    }

                }
            };
            // The API is bound to this listener, which is the only path by which the outcome
            // leaves the handler.
            CompareBasketApi api = new CompareBasketApiImpl(listener);
            if(pid != null) {
                api.addProductToNorriNo(basketId, CompareUtils.formProductContextList(pid, lid));
            }

            // This is set as soon as the request is issued, whatever the server later answers.
            success = true;
        }

        return success;
    }

}
