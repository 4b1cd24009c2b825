/*
 * Binds TransactionService the way its SDK caller does and checks how credential results become
 * the five strings handed to ResultCallback. One path runs a credential task built from the
 * service, the request data and the context and callback ids, and the looper is idled so its
 * result is delivered; the other calls onCredentialsFetched directly with a result. The tests also
 * check the status the service moves through, the last body or error kept in credBlockStore, and
 * changes made in place to the request's salt.
 */
package com.valdano.android.sdk.upi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valdano.android.sdk.model.GenerateCredBlockData;
import com.valdano.intent.sdk.core.DataFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The UPI payment service bound as its SDK caller binds it: credential results from the bank's credential library
 * become the JSON strings its result callback gets.
 */
@RunWith(RobolectricTestRunner.class)
public class TransactionServiceTest {
    private TransactionService service;
    private String[] done;
    /**
     * Stores the five callback arguments in their order, error, response, body, context, callback,
     * so done[0] is the error and done[4] the callback id.
     */
    private final TransactionService.ResultCallback recorder = (error, response, body, context, callback) ->
            done = new String[]{error, response, body, context, callback};

    @Before
    public void bind() {
        // The static application context is set before the service is built.
        DataFactory.appContext = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(TransactionService.class, TransactionService.createIntent(new DataFactory())).create().bind().get();
    }

    /**
     * A PAY_DEBIT request with empty nested objects and a salt that has only the given mobile
     * number and an amount of 12345.
     */
    private GenerateCredBlockData payDebit(String mobileNumber) throws Exception {
        GenerateCredBlockData data = new GenerateCredBlockData();
        data.mType = "PAY_DEBIT";
        data.mKeyCode = "NPCI";
        data.mXmlPayLoad = "<keys/>";
        data.mCredAllowed = new GenerateCredBlockData.CredAllowed();
        data.mUiConfiguration = new GenerateCredBlockData.UiConfiguration();
        data.mPayInfo = new GenerateCredBlockData.PayeeInfo();
        data.mSalt = new GenerateCredBlockData.Salt();
        data.mSalt.setMobileNumber(mobileNumber);
        data.mSalt.setTxnAmount("12345");
        return data;
    }

    @Test
    public void aPinRequestThatTheBankLibraryDoesNotCompleteEndsInACredentialError() throws Exception {
        GenerateCredBlockData data = payDebit("+91 98765 43210");
        new TransactionService$6(service, data, "ctx", "cb", recorder).run();
        // The status is already requestedStatus once run returns, before the looper runs anything.
        assertEquals(TransactionService.requestedStatus, service.status);
        shadowOf(Looper.getMainLooper()).idle();

        JSONObject error = new JSONObject(done[0]);
        assertEquals("GET_CREDENTIAL_ERROR", error.getString("code"));
        // In this error the message field is itself a JSON string whose own message field holds
        // the text.
        assertEquals("Credential capture not completed", new JSONObject(error.getString("message")).getString("message"));
        assertNull(done[1]);
        assertEquals("ctx", done[3]);
        assertEquals("cb", done[4]);
        assertEquals(TransactionService.fetchedStatus, service.status);
        // The error string given to the callback is also kept on the service's credential store.
        assertEquals(done[0], service.credBlockStore.error);
        // the salt sent was changed in place: the amount in rupees, the number as UPI's 12 digits
        assertEquals("123.45", data.mSalt.getTxnAmount());
        assertEquals("919876543210", data.mSalt.getMobileNumber());
    }

    @Test
    public void fetchedPayDebitCredentialsGiveSuccessAndThePin() throws Exception {
        String credBody = "{\"credResponses\":[{\"type\":\"PIN\",\"subType\":\"MPIN\",\"data\":{\"code\":\"NPCI\",\"ki\":\"20150822\",\"encryptedBase64String\":\"ZW5jcnlwdGVk\"}}]}";
        // A result that carries no error code and a body with one PIN credential.
        service.onCredentialsFetched(2, null, credBody, "PAY_DEBIT", "ctx", "cb", recorder);

        assertNull(done[0]);
        assertEquals("SUCCESS", new JSONObject(done[1]).getString("status"));
        JSONObject credBlock = new JSONObject(done[2]).getJSONObject("data").getJSONObject("credBlock");
        // The PIN in the output is the credential's encryptedBase64String, copied unchanged.
        assertEquals("ZW5jcnlwdGVk", credBlock.getString("pin"));
        assertEquals("PAY_DEBIT", credBlock.getString("type"));
        assertEquals(done[2], service.credBlockStore.body);
    }

    @Test
    public void aFailedFetchGivesTheErrorCodeAndMessageAndAnEmptyBody() throws Exception {
        service.onCredentialsFetched(3, "GET_CREDENTIAL_ERROR", "user cancelled", "PAY_DEBIT", "ctx", "cb", recorder);

        // Unlike the task's own error, the error code and message from the fetch go straight into
        // the error JSON, with no nested message.
        JSONObject error = new JSONObject(done[0]);
        assertEquals("GET_CREDENTIAL_ERROR", error.getString("code"));
        assertEquals("user cancelled", error.getString("message"));
        assertNull(done[1]);
        // A failed fetch still gives the callback a body, an empty JSON object.
        assertEquals("{}", done[2]);
        assertEquals(TransactionService.fetchedStatus, service.status);
    }

    @Test
    public void aSaltPhoneNumberThatDoesNotFormatGivesACredentialErrorAndLeavesTheSalt() throws Exception {
        GenerateCredBlockData data = payDebit("12345");
        new TransactionService$6(service, data, "ctx", "cb", recorder).run();

        JSONObject error = new JSONObject(done[0]);
        assertEquals("GET_CREDENTIAL_ERROR", error.getString("code"));
        assertEquals("Upi phone format invalid", new JSONObject(error.getString("message")).getString("message"));
        assertNull(done[1]);
        // When the number does not format, the amount is left as 12345 as well, so neither salt
        // field is changed.
        assertEquals("12345", data.mSalt.getTxnAmount());
        assertEquals("12345", data.mSalt.getMobileNumber());
    }
}
