/*
 * Bound Android service that holds the UPI request state shared by the runnables in this package.
 * onBind takes the DataFactory from the intent built by createIntent and creates the device info
 * provider and the challenge generator from it, so these fields exist only after binding.
 * onCredentialsFetched turns a status code and credential JSON into error, response and body
 * strings, stores them in credBlockStore, marks status FETCHED and forwards them to the
 * ResultCallback. Error payloads come from buildErrorJson as code and message objects.
 */
package com.valdano.android.sdk.upi;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.valdano.android.sdk.callbacks.DatabaseSyncCallback;
import com.valdano.android.sdk.providers.TryOnSdkCallbacks;
import com.valdano.android.sdk.model.ChangeMpinCredBlock;
import com.valdano.android.sdk.model.CredBlock;
import com.valdano.android.sdk.model.CredBlockStore;
import com.valdano.android.sdk.model.CredBlockSuccessResponse;
import com.valdano.android.sdk.model.CredResponse;
import com.valdano.android.sdk.model.CredblockBodyData;
import com.valdano.android.sdk.model.MpinCredBlock;
import com.valdano.android.sdk.model.PayInfo;
import com.valdano.android.sdk.model.SetOrResetMpinCredBlock;
import com.valdano.intent.sdk.core.DataFactory;
import com.valdano.intent.sdk.models.ResponseBuilder;
import com.valdano.intent.sdk.models.ServerSyncCallback;
import com.valdano.intent.sdk.utils.DeviceInfoProvider;
import com.valdano.intent.sdk.utils.Logger;

import java.util.ArrayList;

public class TransactionService extends Service implements DatabaseSyncCallback {
  private IBinder binder = new LocalBinder();

  public DataFactory dataFactory;
  DeviceInfoProvider deviceInfoProvider;
  TryOnSdkCallbacks challengeGenerator;

  public static Intent createIntent(DataFactory dataFactory) {
    // The factory travels as a parcelable extra under "data_factory", the same key onBind reads
    // back.
    Intent intent = DataFactory.buildIntent(DataFactory.getAppContext(), TransactionService.class, null);
    intent.putExtra("data_factory", dataFactory);
    return intent;
  }

  @Override
  public IBinder onBind(Intent intent) {
    dataFactory = intent.getParcelableExtra("data_factory");
    deviceInfoProvider = dataFactory.create(DeviceInfoProvider.class);
    challengeGenerator = dataFactory.create(TryOnSdkCallbacks.class);
    return binder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Returning false means onRebind is not requested for later binds.
    return false;
  }

  public final class LocalBinder extends Binder {

  }

  /**
   * These are written by the credential runnable (store cleared, status REQUESTED) and by
   * onCredentialsFetched (new store for codes 2 and 3, status FETCHED).
   */
  public CredBlockStore credBlockStore;
  public String status;
  static String requestedStatus = "REQUESTED";
  public static String fetchedStatus = "FETCHED";

  @Override
  public final void onCredentialsFetched(int statusCode, String errorType, String credBody, final String credType, String context, String callback,
                                         ResultCallback resultCallback) {
    Logger.debug("TransactionService", String.format("Credentials fetched with status ={%s}, errorType = {%s}, credType = {%s}, context = {%s}, callback = {%s}.", statusCode, errorType, credType, context, callback));
    String error = null;
    String response = null;
    String jsonString = null;
    ResponseBuilder builder = dataFactory.create(ResponseBuilder.class);
    // Status becomes FETCHED for any code, including unknown ones. Those fall to default, leave
    // error, response and body null and keep the previous credBlockStore.
    status = fetchedStatus;
    // 2: credentials were fetched, 3: fetching failed
    switch (statusCode) {
      default:
        break;
      case 2:
        response = dataFactory.createStatusResponse("SUCCESS").toJsonString();
        CredBlock credData = null;
        //noinspection ConstantConditions
        switch (credType) {
          case "PAY_DEBIT":
          case "BALANCE_ENQUIRY":
            credData = dataFactory.create(MpinCredBlock.class);
            break;
          case "SET_RESET_MPIN":
            credData = dataFactory.create(SetOrResetMpinCredBlock.class);
            break;
          case "CHANGE_MPIN":
            credData = dataFactory.create(ChangeMpinCredBlock.class);
            break;
        }

        CredBlockSuccessResponse credBlockSuccessResponse = CredBlockSuccessResponse.fromJson(credBody);
        ArrayList<CredResponse> responses = credBlockSuccessResponse.getCredResponses();
        //noinspection ConstantConditions
        switch (credType) {
          case "PAY_DEBIT":
          case "BALANCE_ENQUIRY":
            // Pay and balance requests take only the first cred response's encrypted string as the
            // PIN, so the response list must hold at least one entry.
            credData.setType(credType);
            ((MpinCredBlock) credData).setPin(responses.get(0).data.encryptedBase64String);
            break;
          // Values are looked up by type and subtype: SET_RESET_MPIN reads PIN/MPIN and OTP/SMS,
          // and CHANGE_MPIN reads PIN/MPIN as the old PIN and PIN/NMPIN as the new one.
          case "SET_RESET_MPIN":
            credData.setType(credType);
            ((SetOrResetMpinCredBlock) credData).setPin(credBlockSuccessResponse.getCredResponse("PIN", "MPIN"));
            ((SetOrResetMpinCredBlock) credData).setOtp(credBlockSuccessResponse.getCredResponse("OTP", "SMS"));
            break;
          case "CHANGE_MPIN":
            credData.setType(credType);
            ((ChangeMpinCredBlock) credData).setOldMPin(credBlockSuccessResponse.getCredResponse("PIN", "MPIN"));
            ((ChangeMpinCredBlock) credData).setNewMpin(credBlockSuccessResponse.getCredResponse("PIN", "NMPIN"));
            break;
        }

        CredblockBodyData credblockBodyData = dataFactory.create(CredblockBodyData.class);
        credblockBodyData.setCredBlock(credData);
        builder.setData(credblockBodyData);
        jsonString = builder.toJsonString();
        credBlockStore = new CredBlockStore(error, response, context, jsonString, callback);
        break;
      case 3:
        // On failure the credential JSON becomes the error message, and the body is the builder
        // serialised with no data set.
        error = buildErrorJson(errorType, credBody);
        jsonString = builder.toJsonString();
        credBlockStore = new CredBlockStore(error, response, context, jsonString, callback);
        break;
    }

    resultCallback.onTransactionDone(error, response, jsonString, context, callback);
  }

  public interface ResultCallback {
    void onTransactionDone(String error, String response, String body, String context, String callback);
  }

  /**
   * For example, buildErrorJson("REGISTER_APP_ERROR", null) stores code REGISTER_APP_ERROR and a
   * null message before serialising.
   */
  final String buildErrorJson(String errorCode, String errorMessage) {
    ServerSyncCallback info = dataFactory.create(ServerSyncCallback.class);
    info.put("code", errorCode);
    info.put("message", errorMessage);
    return info.toJsonString();
  }

  final PayInfo createPayInfo(String name, String value) {
    PayInfo info = dataFactory.create(PayInfo.class);
    info.setName(name);
    info.setValue(value);
    return info;
  }
}
