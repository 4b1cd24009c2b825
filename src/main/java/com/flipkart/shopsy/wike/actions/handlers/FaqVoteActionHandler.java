/*
 * Sends an FAQ vote using the action's params as the request body, and posts a FaqVoteEvent
 * immediately, before the server answers. On success, a vote whose sentiment param reads ABUSE
 * shows a short "Reported as spam" toast. FaqVoteEvent is the nested value type that subscribers
 * receive.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import android.widget.Toast;

import app.session.Call2;
import app.network3.ResultCallback2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.wike.exceptions.ActionException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class FaqVoteActionHandler implements ActionHandler {

    @Override
    public boolean execute(Serializer gsonInstance, final RenderableAction action, final WidgetPageContext context,
                           EventBus eventBus) throws ActionException {
        boolean success = false;
        // At least one param is required. Otherwise false is returned, and the failure is logged
        // only when crash logging is enabled.
        if(action != null && action.getParams() != null && action.getParams().size() > 0) {
            success = true;
            Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> apiCall =
                    FlipkartApplication.getMAPIHttpService().sendFaqVote(action.getParams());

            if(eventBus != null) {
                // The status posted here is always true, sent when the request is created rather
                // than after it succeeds.
                eventBus.post(new FaqVoteEvent(action, true));
            }

            apiCall.enqueue(new ResultCallback2<Object, Object>()  {
                @Override
                public void onSuccess(Object o) {
                    // The sentiment is compared through toString, so any param object whose text
                    // is ABUSE matches.
                    if(action.getParams().get("sentiment") != null &&
                            "ABUSE".
                                    equals(action.getParams().get("sentiment").toString())) {

                        Toast toast = Toast.makeText(context.getContext(), "Reported as spam", Toast.LENGTH_SHORT);
                        toast.show();

                    }
                }
            });
        } else if(AppLogger.isEnableCrashlyticsLogging()) {
            success = false;
            AppLogger.logMessage("Faq Vote Failed : Insufficient parameters passed");
        }
        return success;
    }

    /**
     * Holds the vote's action and a status flag, both set only in the constructor.
     */
    public static class FaqVoteEvent {

        private RenderableAction mAction;
        private boolean mStatus;

        public FaqVoteEvent(RenderableAction action, boolean status) {
            this.mAction = action;
            this.mStatus = status;
        }

        public RenderableAction getAction() {
            return mAction;
        }

        public boolean getStatus() {
            return this.mStatus;
        }
    }
}
