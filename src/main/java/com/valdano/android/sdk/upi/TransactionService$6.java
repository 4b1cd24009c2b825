/*
 * Runnable that collects a credential block from the NPCI provider for the operation described by
 * GenerateCredBlockData. It marks the service status REQUESTED and clears any earlier
 * credBlockStore. It then waits for the device id and the provider, validates the input and fills
 * the salt with app id, device id, formatted phone and a decimal amount. Pay info entries are
 * serialised to a JSON array and signed with the transaction fields, and getCredential runs on the
 * main thread with a receiver that routes the result through CredentialResultHandler. Validation
 * failures go instead through service.onCredentialsFetched with status 3 and GET_CREDENTIAL_ERROR.
 */
package com.valdano.android.sdk.upi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.valdano.android.sdk.model.CredBlockErrorResponse;
import com.valdano.android.sdk.model.GenerateCredBlockData;
import com.valdano.android.sdk.model.PayInfo;
import com.valdano.intent.sdk.core.DataFactory;
import com.valdano.intent.sdk.contracts.DeviceIdListener;
import com.valdano.intent.sdk.utils.StringUtils;
import com.yesbank.npcilibrary.NpciCredProvider;
import com.yesbank.npcilibrary.NpciProviderListener;
import com.yesbank.npcilibrary.NpciRemoteResultReceiver;

import org.json.JSONArray;

import java.util.List;
import java.util.Locale;

public final class TransactionService$6 implements Runnable {
  final TransactionService service;
  final GenerateCredBlockData data;
  final String context;
  final String callback;
  final TransactionService.ResultCallback resultCallback;

  public TransactionService$6(TransactionService service, GenerateCredBlockData data, String context,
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
    // Local copies of the fields let the nested anonymous classes capture them directly.
    final TransactionService service = this.service;
    final String type = data.mType;
    final String context = this.context;
    final String callback = this.callback;
    final TransactionService.ResultCallback resultCallback = this.resultCallback;
    // The shared app context is filled in here when absent, because the provider listener checks
    // it again and fails the request if it is still null.
    if (DataFactory.getAppContext() == null) {
      DataFactory.appContext = service.getApplicationContext();
    }
    // Both writes happen before any asynchronous step, so a reader of status sees REQUESTED and a
    // null store until onCredentialsFetched replaces them.
    service.status = TransactionService.requestedStatus;
    service.credBlockStore = null;
    service.deviceInfoProvider.fetchDeviceId(new DeviceIdListener() {
      @Override
      public final void onDeviceIdAvailable(final String deviceId) {
        NpciCredProvider.getNpciCredProvider(service.getApplicationContext(), new NpciProviderListener() {
          @Override
          public final void onNpciCredProviderAvailable(final NpciCredProvider n) {
            if (DataFactory.getAppContext() == null) {
              service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", new CredBlockErrorResponse("GET_CREDENTIAL_ERROR", "Upi phone format invalid").toJson(), type, context, callback, resultCallback);
              return;
            }
            if (data.mSalt == null) {
              service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", new CredBlockErrorResponse("GET_CREDENTIAL_ERROR", "Upi not registered").toJson(), type, context, callback, resultCallback);
              return;
            }
            String phoneNumber = StringUtils
              .formatPhoneNumber(
                data.mSalt.getMobileNumber());
            if (TextUtils.isEmpty(phoneNumber)) {
              service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", new CredBlockErrorResponse("GET_CREDENTIAL_ERROR", "Upi phone format invalid").toJson(), type, context, callback, resultCallback);
              return;
            }
            final String keyCode = data.mKeyCode;
            final String xmlPayLoad = data.mXmlPayLoad;
            // The amount arrives as a whole number of hundredths and is rewritten with two
            // decimals, for example "12345" becomes 12345 / 100 = "123.45". A non-numeric value
            // makes Long.parseLong throw out of the listener. A null amount stays null.
            String txnAmount = data.mSalt.getTxnAmount();
            if (txnAmount != null) {
              long i = Long.parseLong(txnAmount);
              txnAmount = String.format(Locale.ENGLISH, "%.2f", (i / 100d));
            }
            // The salt is changed in place, so the object later serialised into getCredential
            // carries these values.
            data.mSalt.setAppId(service.deviceInfoProvider.getAppId());
            data.mSalt.setDeviceId(deviceId);
            data.mSalt.setMobileNumber(phoneNumber);
            data.mSalt.setTxnAmount(txnAmount);
            // Payee name, note and account are added only when non-null, while refId and refUrl
            // are always added, so the list holds at least two entries.
            List<PayInfo> infoList = DataFactory.createList();
            if (data.mPayInfo.getPayeeName() != null) {
              infoList.add(service.createPayInfo("payeeName", data.mPayInfo.getPayeeName()));
            }
            if (data.mPayInfo.getNote() != null) {
              infoList.add(service.createPayInfo("note", data.mPayInfo.getNote()));
            }
            if (data.mPayInfo.getAccount() != null) {
              infoList.add(service.createPayInfo("account", data.mPayInfo.getAccount()));
            }
            infoList.add(service.createPayInfo("refId", data.mSalt.getTxnID()));
            String refUrl = data.mPayInfo.getRefUrl();
            if (refUrl == null) { //Make dummy refUrl to be being sent to NPCI SDK
              refUrl = "https://www.merchant.example/";
            }
            infoList.add(service.createPayInfo("refUrl", refUrl));
            JSONArray array = DataFactory.createJsonArray();
            if (!infoList.isEmpty()) {
              for (PayInfo info : infoList) {
                array.put(info.toJsonObject());
              }
            }
            String infoString = array.toString();
            // The signature uses the converted amount and the formatted phone, the same values
            // just stored in the salt.
            String signature = SignatureBuilder.build(txnAmount, data.mSalt.getTxnID(), data.mSalt.getPayerAddr(), data.mSalt.getPayeeAddr(), service.deviceInfoProvider.getAppId(), phoneNumber, data.mToken, deviceId);
            boolean noError = xmlPayLoad != null && data.mCredAllowed != null && data.mUiConfiguration != null && data.mSalt != null
                              && infoString != null;

            if (noError) {
              // getCredential is called from the main looper; the receiver's Handler, created
              // inside this runnable, therefore binds to the main thread too.
              new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                  CredentialResultHandler resultHandler = new CredentialResultHandler(service, type, service.dataFactory,
                    resultCallback);

                  NpciRemoteResultReceiver npciRemoteResultReceiver = new NpciRemoteResultReceiver(
                    new CredentialResultReceiver(resultHandler, new Handler(), context, callback));
                  n.getCredential(keyCode, xmlPayLoad, data.mCredAllowed.toJson(),
                    data.mUiConfiguration.toJsonString(), data.mSalt.toJsonString(), infoString, signature,
                    data.mLanguagePref, npciRemoteResultReceiver);
                }
              });
            } else {
              service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", new CredBlockErrorResponse("GET_CREDENTIAL_ERROR", "Upi not registered").toJson(), type, context, callback, resultCallback);
            }
          }
        });

      }
    });
  }
}
