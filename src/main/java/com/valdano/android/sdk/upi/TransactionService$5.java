/*
 * Runnable that registers the app with the NPCI credential provider. It first waits for the device
 * id, then runs an AsyncTask whose background step only requests the provider. The registration
 * itself happens in the provider listener, using the token and phone number passed to execute.
 * Each outcome (empty token, a registerApp result or a thrown exception) ends in one
 * onTransactionDone call carrying the stored context and callback.
 */
package com.valdano.android.sdk.upi;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.valdano.android.sdk.model.RegisteredAppData;
import com.valdano.android.sdk.model.RegisterAppData;
import com.valdano.intent.sdk.models.ResponseBuilder;
import com.valdano.intent.sdk.contracts.DeviceIdListener;
import com.valdano.intent.sdk.utils.Logger;
import com.valdano.intent.sdk.utils.StringUtils;
import com.yesbank.npcilibrary.NpciCredProvider;
import com.yesbank.npcilibrary.NpciProviderListener;

public final class TransactionService$5 implements Runnable {
  final TransactionService service;
  final RegisteredAppData data;
  final String context;
  final String callback;
  final TransactionService.ResultCallback resultCallback;

  public TransactionService$5(TransactionService service, RegisteredAppData data, String context,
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
    service.deviceInfoProvider.fetchDeviceId(new DeviceIdListener() {
      @Override
      public final void onDeviceIdAvailable(final String deviceId) {
        // The task parameters are positional: index 0 is the token and index 1 the raw phone
        // number, matching the execute call at the end.
        AsyncTask<String, Void, Void> asyncTask = new AsyncTask<String, Void, Void>() {
          @Override
          @SuppressWarnings("ConstantConditions")
          protected final Void doInBackground(String... strings1) {
          // doInBackground only starts the provider lookup and returns null at once; the
          // registration work runs when the listener is called.
          NpciCredProvider.getNpciCredProvider(service.getApplicationContext(), new NpciProviderListener() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public final void onNpciCredProviderAvailable(NpciCredProvider n) {
              // The whole listener body is wrapped, so any exception, including one from phone
              // formatting or registerApp, is reported as REGISTER_APP_ERROR with no response and
              // no body.
              try {
                String token = strings1[0];
                String phoneNumber = StringUtils.formatPhoneNumber(strings1[1]);

                // An empty token reports REGISTER_APP_ERROR through resultCallback and returns.
                if(TextUtils.isEmpty(token)) {
                  Logger.warn("TransactionService", "NpciCredProvider returning as token supplied in either empty or null");
                  String error = service.buildErrorJson("REGISTER_APP_ERROR", null);
                  resultCallback.onTransactionDone(error, null, null, context, callback);
                  return;
                }
                Logger.info("TransactionService", "Successfully completed fetching token from server");
                // The four leading slots, which the credential flow fills with amount, transaction
                // id, payer and payee addresses, are null here, leaving app id, formatted phone,
                // token and device id.
                String signature = SignatureBuilder.build(null, null, null, null, service.deviceInfoProvider.getAppId(), phoneNumber, token, deviceId);
                boolean isRegistered = n.registerApp(service.deviceInfoProvider.getAppId(), phoneNumber, deviceId,
                  signature);

                Logger.info("TransactionService",
                  isRegistered ? "Successfully registered with UPI"
                    : "Registration failed with UPI");
                String error = null;
                String response = null;
                if (isRegistered) {
                  response = service.dataFactory.createStatusResponse("SUCCESS").toJsonString();
                } else {
                  error = service.buildErrorJson("REGISTER_APP_ERROR", null);
                }

                // Unlike the empty-token path, both registerApp outcomes carry a body, so a false
                // result sends an error together with a body whose registered flag is false.
                ResponseBuilder registerAppDataResponseBuilder =
                  service.dataFactory.create(ResponseBuilder.class);
                RegisterAppData registerAppData =
                  service.dataFactory.create(RegisterAppData.class);
                registerAppData.setRegistered(isRegistered);
                registerAppDataResponseBuilder.setData(registerAppData);
                String body = registerAppDataResponseBuilder.toJsonString();
                resultCallback.onTransactionDone(error, response, body, context, callback);
              } catch (Exception e) {
                String error = service.buildErrorJson("REGISTER_APP_ERROR", null);
                resultCallback.onTransactionDone(error, null, null, context, callback);
              }
            }
          });

          return null;
          }
        };
        // Token and phone are read from data when the task is started; their order must match
        // strings1[0] and strings1[1] above.
        asyncTask.execute(data.getToken(), data.getPhoneNumber());
      }
    });
  }


}
