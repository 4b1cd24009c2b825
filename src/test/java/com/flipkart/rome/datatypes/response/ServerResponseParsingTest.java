package com.flipkart.rome.datatypes.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cart.model.ApiEnvelope;
import app.model.checkout.Banner;
import app.model.checkout.CheckoutResponse;
import app.model8.DetailContainer;
import app.session.state.SessionData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Parses JSON shaped like the server stand-in's answers (stubs/server) through the adapters the
 * app's Gson uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerResponseParsingTest {

    private static final String SESSION =
            "\"SESSION\":{\"vid\":\"V1\",\"nsid\":\"N1\",\"sn\":\"SN1\",\"secureToken\":\"K1\",\"isLoggedIn\":true,"
                    + "\"accountId\":\"A1\",\"firstName\":\"Asha\",\"ts\":1700000000000}";

    /**
     * The Gson of MapiClient.createGson, built from the package factories its registries route
     * these types to (envelope and META_INFO, session, device, page, cart).
     */
    private static Gson gson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.common.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.session.v1.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.device.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.page.v4.StagFactory())
                .registerTypeAdapterFactory(new com.flipkart.rome.datatypes.response.cart.v5.StagFactory())
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
    }

    @Test
    public void registerEnvelopeCarriesTheResponseMetaInfoAndSession() {
        String json = "{\"STATUS_CODE\":200,\"RESPONSE\":{\"key\":\"DK1\",\"locale\":\"en\",\"firstInstall\":true,"
                + "\"metaInfo\":{\"showLSPOnAppInstall\":true,\"isLSPShownOnFirstLaunchToBeSetContinue\":true}},"
                + "\"META_INFO\":{\"appConfigHash\":\"H1\"}," + SESSION + "}";

        ApiEnvelope<SessionData> envelope =
                gson().fromJson(json, new TypeToken<ApiEnvelope<SessionData>>() {}.getType());

        assertEquals(200, envelope.statusCode);
        assertEquals("DK1", envelope.response.token);
        assertTrue(envelope.response.extras.containsKey("showLSPOnAppInstall"));
        assertEquals("H1", envelope.metaInfo.requestId);
        assertEquals("SN1", envelope.session.sn);
        assertEquals("K1", envelope.session.secureToken);
        assertTrue(envelope.session.loggedIn);
    }

    @Test
    public void pageEnvelopeReadsThePageMetaAndPageData() {
        String json = "{\"STATUS_CODE\":200,\"RESPONSE\":{\"pageMeta\":{\"baseImpressionId\":\"imp-1\",\"pageNotChanged\":false},"
                + "\"pageData\":{\"pageHash\":\"5f1c\",\"pageTitle\":\"Home\",\"pageTTL\":300,\"requestedPageNumber\":1,"
                + "\"hasMorePages\":true,\"infinitePage\":true},\"slots\":[]}," + SESSION + "}";

        ApiEnvelope<DetailContainer> envelope =
                gson().fromJson(json, new TypeToken<ApiEnvelope<DetailContainer>>() {}.getType());

        assertEquals("imp-1", envelope.response.pageMeta.id);
        assertEquals("Home", envelope.response.pageData.pageTitle);
        assertEquals("5f1c", envelope.response.pageData.description);
        assertTrue(envelope.response.pageData.available);
        assertTrue(envelope.response.slots.isEmpty());
    }

    @Test
    public void cartEnvelopeReadsEachLineOfTheCart() {
        String json = "{\"STATUS_CODE\":200,\"RESPONSE\":{\"cartResponse\":{\"LSTP1\":{\"productId\":\"P1\","
                + "\"listingId\":\"LSTP1\",\"id\":\"LSTP1\",\"quantity\":2,\"presentInCart\":true}}}," + SESSION + "}";

        ApiEnvelope<CheckoutResponse> envelope =
                gson().fromJson(json, new TypeToken<ApiEnvelope<CheckoutResponse>>() {}.getType());

        Banner line = envelope.response.bundles.get("LSTP1");
        assertEquals("P1", line.id);
        assertEquals("LSTP1", line.url);
        assertEquals(Integer.valueOf(2), line.count);
        assertTrue(line.enabled);
    }

    @Test
    public void aCartLineWithoutItsRequiredIdIsRejected() {
        String json = "{\"cartResponse\":{\"LSTP1\":{\"productId\":\"P1\",\"listingId\":\"LSTP1\",\"quantity\":1}}}";
        try {
            gson().fromJson(json, CheckoutResponse.class);
            fail("a cart line without id parsed");
        } catch (JsonParseException expected) {
            assertTrue(expected.getMessage().contains("id cannot be null"));
        }
    }
}
