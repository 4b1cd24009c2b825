/*
 * Sends a review vote request built from the action's params and announces the vote on the event
 * bus before the request finishes. The event carries status true as soon as the call is created,
 * and the asynchronous result matters only on failure, where the error code and message are
 * logged. Missing or empty params skip the request entirely.
 */
package com.flipkart.shopsy.wike.actions.handlers;

import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.wike.exceptions.ActionHandlerException;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import org.greenrobot.eventbus.EventBus;

public class ReviewVoteActionHandler implements ActionHandler {
    @Override
    public boolean execute(Serializer serializer, RenderableAction action, WidgetPageContext widgetPageContext, EventBus eventBus) throws ActionHandlerException {
        boolean status = true;
        // All params go to sendReviewVote; reviewId and vote are read only to build the event.
        if (action != null && action.getParams() != null && action.getParams().size() > 0) {
            Call2<ApiEnvelope<Object>, ApiEnvelope<Object>> reviewVote = FlipkartApplication.getMAPIHttpService().sendReviewVote(action.getParams());
            if (null != eventBus && null != action.getParams().get("reviewId") && null != action.getParams().get("vote")) {
                // Posted before the request is enqueued, so subscribers see the vote as succeeded
                // right away; skipped unless both reviewId and vote are present.
                eventBus.post(new ReviewVoteEvent(action.getParams().get("reviewId").toString(), action.getParams().get("vote").toString(), true));
            }
            reviewVote.enqueue(new ResultCallback2<Object, Object>() {
                @Override
                public void onSuccess(Object s) {
                }

                @Override
                public void errorReceived(ErrorInfo clientError) {
                    logVoteError(clientError.errorCode, clientError.message);
                }
            });
        } else {
            // Returns false only when Crashlytics logging is enabled; otherwise missing params
            // still yield true.
            if (AppLogger.isEnableCrashlyticsLogging()) {
                status = false;
                AppLogger.logMessage("Review Vote Failed : Insufficient parameters passed");
            }
        }
        return status;
    }

    void logVoteError(int erroeCode, String errorMessage) {
        AppLogger.logMessage("Review Vote Failed : Error Code " + erroeCode + ", " + errorMessage);
    }

    public static class ReviewVoteEvent {
        /**
         * Holds the review id, as getReviewId shows.
         */
        private String mRequestId;
        private String mVoteType;
        private boolean mStatus;

        public ReviewVoteEvent(String requestId, String voteType, boolean status) {
            mRequestId = requestId;
            mVoteType = voteType;
            mStatus = status;
        }

        public String getReviewId() {
            return mRequestId;
        }

        public boolean getStatus() {
            return mStatus;
        }

        public String getVoteType() {
            return mVoteType;
        }
    }
}
