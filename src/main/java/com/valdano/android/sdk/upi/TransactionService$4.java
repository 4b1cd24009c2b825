/*
 * Runnable that asks the service's challenge generator for a challenge and reports the outcome
 * once, through resultCallback, with the stored context and callback strings. An empty or null
 * challenge gives a GET_CHALLENGE_ERROR error JSON. Any other challenge gives a SUCCESS status
 * response.
 */
package com.valdano.android.sdk.upi;

import android.text.TextUtils;

import com.valdano.android.sdk.providers.TryOnSdkCallbacks;
import com.valdano.android.sdk.model.ChallengeBodyData;
import com.valdano.android.sdk.model.ChallengeData;
import com.valdano.intent.sdk.models.ResponseBuilder;
import com.valdano.intent.sdk.utils.Logger;

public final class TransactionService$4 implements Runnable {
  final TransactionService service;
  final ChallengeData data;
  final String context;
  final String callback;
  final TransactionService.ResultCallback resultCallback;

  public TransactionService$4(TransactionService service, ChallengeData data, String context,
                       String callback,
                       TransactionService.ResultCallback resultCallback) {
    this.service = service;
    this.data = data;
    this.context = context;
    this.callback = callback;
    this.resultCallback = resultCallback;
  }

  @Override
  public final void run() {
    // run() returns right after handing off the request; the result is reported from
    // onChallengeGenerated whenever the generator invokes it.
    service.challengeGenerator.generateChallenge(data, new TryOnSdkCallbacks.ChallengeCallback() {
      @Override
      public final void onChallengeGenerated(String challenge) {
        String error = null;
        String response = null;
        if (TextUtils.isEmpty(challenge)) {
          Logger.info("TransactionService", "Challenge generation failed");
          error = service.buildErrorJson("GET_CHALLENGE_ERROR", null);
        } else {
          Logger.info("TransactionService", "Challenge generation successful");
          response = service.dataFactory.createStatusResponse("SUCCESS").toJsonString();
        }
        // The body is built on both paths, so a failed generation still sends a body whose
        // challenge is the empty or null value received, next to the error.
        ResponseBuilder registerAppDataResponseBuilder =
          service.dataFactory.create(ResponseBuilder.class);
        ChallengeBodyData challengeBodyData =
          service.dataFactory.create(ChallengeBodyData.class);
        challengeBodyData.setChallenge(challenge);
        registerAppDataResponseBuilder.setData(challengeBodyData);
        String body = registerAppDataResponseBuilder.toJsonString();
        Logger.debug("TransactionService", String.format("onTransactionServiceDone is called with error = {%s}, response = {%s}, body = {%s}, context = {%s}, callback ={%s} .", error, response, body, context, callback));
        resultCallback.onTransactionDone(error, response, body, context, callback);

      }
    });
  }
}
