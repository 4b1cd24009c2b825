/*
 * Parses server-shaped JSON with a Gson configured like the app's. The configuration registers the
 * mapi and rome Stag factories plus an AdapterFactory for mixed-shape page content. Each test
 * reads one response type: session, device registration, cart lines, page slots, widgets, product
 * cards, login actions, icons, reviews or listing providers. The tests check which JSON key lands
 * in which field. They also check that a missing required key fails with a message naming that
 * key, and that some types write back out with their data intact.
 */
package com.flipkart.rome.datatypes.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;
import app.model.checkout.Banner;
import app.model.product.ProductCard;
import app.model.content.BannerSection;
import app.model8.Widget;
import app.session.state.SessionData;
import app.model8.BaseSection;
import app.model8.WidgetSection;
import com.flipkart.mapi.client.utils.customadapter.AdapterFactory;
import com.flipkart.mapi.client.utils.customadapter.PageWidgetAdapter;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.discovery.ProductListingProvider;
import varys.model.WidgetDataModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import app.dto.ValueHolder;
import media.IconRef;
import phone.PhoneResponseData;
import review.model.ReviewDetailList;
import widget.WidgetResponseItem;
import wrapper.ValueWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON shaped like the server stand-in's answers (stubs/server) through the adapters the
 * app's Gson uses.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerResponseParsingTest {

    /**
     * SessionResponse reads sn, secureToken and isLoggedIn into its sn, secureToken and loggedIn
     * fields.
     */
    private static final String SESSION =
            "{\"vid\":\"V1\",\"nsid\":\"N1\",\"sn\":\"SN1\",\"secureToken\":\"K1\",\"isLoggedIn\":true,"
                    + "\"accountId\":\"A1\",\"firstName\":\"Asha\",\"ts\":1700000000000}";

    /**
     * The Gson of MapiClient.createGson: its two registries route each type to the package
     * factories of mapi, then rome; its AdapterFactory reads the mixed-shape page slots and widgets.
     */
    private static Gson gson() {
        // Each call builds a new Gson, so no adapter state carries over between tests. The date
        // pattern affects only Date values.
        return new GsonBuilder()
                .registerTypeAdapterFactory(new com.flipkart.mapi.stag.generated.Stag.Factory())
                .registerTypeAdapterFactory(new com.flipkart.rome.stag.generated.Stag.Factory())
                .registerTypeAdapterFactory(new AdapterFactory(null))
                .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    }

    @Test
    public void registerResponseAndSessionReadTheServerKeys() {
        String register = "{\"key\":\"DK1\",\"locale\":\"en\",\"firstInstall\":true,"
                + "\"metaInfo\":{\"showLSPOnAppInstall\":true,\"isLSPShownOnFirstLaunchToBeSetContinue\":true}}";
        // The register response is read as SessionData. The key field lands in token, and the
        // entries of the metaInfo object land in the extras map.
        SessionData device = gson().fromJson(register, SessionData.class);
        assertEquals("DK1", device.token);
        assertTrue(device.extras.containsKey("showLSPOnAppInstall"));

        SessionResponse session = gson().fromJson(SESSION, SessionResponse.class);
        assertEquals("SN1", session.sn);
        assertEquals("K1", session.secureToken);
        assertTrue(session.loggedIn);
    }

    @Test
    public void cartLinesReadTheServerKeys() {
        String lines = "{\"LSTP1\":{\"productId\":\"P1\",\"listingId\":\"LSTP1\",\"id\":\"LSTP1\","
                + "\"quantity\":2,\"presentInCart\":true}}";
        // Cart lines arrive as an object keyed by listing id. The TypeToken supplies the full Map
        // of String to Banner type, which a plain class literal would lose to erasure.
        Map<String, Banner> cart = gson().fromJson(lines, new TypeToken<Map<String, Banner>>() {}.getType());

        Banner line = cart.get("LSTP1");
        // productId lands in id, listingId in url, quantity in count and presentInCart in enabled.
        // The JSON id key, LSTP1, does not fill the id field.
        assertEquals("P1", line.id);
        assertEquals("LSTP1", line.url);
        assertEquals(Integer.valueOf(2), line.count);
        assertTrue(line.enabled);
    }

    @Test
    public void aCartLineWithoutItsRequiredProductIdIsRejected() {
        String line = "{\"listingId\":\"LSTP1\",\"id\":\"LSTP1\",\"quantity\":1}";
        try {
            // productId is required. Leaving it out raises JsonParseException with a message
            // naming the key, instead of leaving the field null.
            gson().fromJson(line, Banner.class);
            fail("a cart line without productId parsed");
        } catch (JsonParseException expected) {
            assertTrue(expected.getMessage().contains("productId cannot be null"));
        }
    }

    @Test
    public void pageSlotsAndTheirWidgetsAreReadByTheAdaptersOfTheirTypes() {
        String slots = "[{\"slotType\":\"WIDGET\",\"id\":3,\"dataId\":\"D3\",\"elementId\":\"coins\",\"widget\":{\"type\":\"COIN_DETAILS\","
                + "\"viewType\":\"coins_v1\",\"tracking\":{\"widgetName\":\"coins\"},\"data\":{\"pageTitle\":\"SuperCoins\"}}},"
                + "{\"slotType\":\"NOT_A_SLOT\",\"id\":4}]";
        // Each slot is read according to its slotType. WIDGET gives a WidgetSection. An unknown
        // slotType gives a null entry instead of an error, as the last check shows.
        List<BaseSection> page = gson().fromJson(slots, new TypeToken<List<BaseSection>>() {}.getType());

        WidgetSection slot = (WidgetSection) page.get(0);
        // slotType lands in subtitle and elementId in title. The nested widget's type and viewType
        // land in widgetType and widgetId. For COIN_DETAILS, the data is read as a WidgetDataModel
        // whose title comes from pageTitle.
        assertEquals("WIDGET", slot.subtitle);
        assertEquals("coins", slot.title);
        assertEquals("COIN_DETAILS", slot.widget.widgetType);
        assertEquals("coins_v1", slot.widget.widgetId);
        assertEquals("SuperCoins", ((WidgetDataModel) slot.widget.payload).title);
        assertEquals(null, page.get(1));
    }

    @Test
    public void aTabSlotWithoutItsTabInfoIsRejected() {
        try {
            // A TAB_WIDGET slot requires tabInfo. The error surfaces while the list is being read,
            // so no list is returned at all.
            gson().fromJson("[{\"slotType\":\"TAB_WIDGET\",\"id\":5,\"dataId\":\"D5\"}]", new TypeToken<List<BaseSection>>() {}.getType());
            fail("a tab slot without tabInfo parsed");
        } catch (JsonParseException expected) {
            assertTrue(expected.getMessage().contains("tabInfo cannot be null"));
        }
    }

    @Test
    public void anExpandableWidgetHoldsItsItems() throws IOException {
        String widget = "{\"type\":\"EXPANDABLE\",\"viewType\":\"v\",\"data\":{\"renderableComponents\":[{\"value\":"
                + "{\"type\":\"NestedListItem\",\"text\":\"Size\",\"items\":[]}}]}}";
        // The adapter is used directly with the test's Gson and reads a single widget. For
        // EXPANDABLE, the data becomes a BannerSection whose entries hold each component's value.
        Widget page = new PageWidgetAdapter(gson(), null).fromJson(widget);

        assertEquals("Size", ((BannerSection) page.payload).entries.get(0).value.text);
    }

    @Test
    public void aPageWidgetWithoutItsTypeIsRejected() {
        try {
            // A null type counts as missing. This adapter reports it as an IOException, where the
            // Gson-level checks above raise JsonParseException.
            new PageWidgetAdapter(gson(), null).fromJson("{\"viewType\":\"v\",\"type\":null}");
            fail("a widget without type parsed");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("type cannot be null"));
        }
    }

    @Test
    public void aProductCardReadsTheServerKeys() {
        String product = "{\"type\":\"ProductCard\",\"productMeta\":{\"productId\":\"P1\",\"listingId\":\"LSTP1\"},"
                + "\"titles\":{\"title\":\"Cotton Shirt\",\"subtitle\":\"Blue, M\"},\"productBrand\":\"Acme\","
                + "\"wishlist\":false,\"keySpecs\":[\"Slim fit\",\"Cotton\"]}";
        // productMeta and titles become nested objects, keySpecs becomes a list of two strings,
        // and an explicit false for wishlist reads as false.
        ProductCard card = gson().fromJson(product, ProductCard.class);

        assertEquals("P1", card.productMeta.productId);
        assertEquals("Cotton Shirt", card.titles.title);
        assertEquals("Acme", card.productBrand);
        assertEquals(2, card.keySpecs.size());
        assertFalse(card.wishlist);
    }

    @Test
    public void aLoginActionIsReadAsTheClassItIsWrittenFrom() {
        String login = "{\"type\":\"LOGIN\",\"loginId\":\"9876543210\",\"loginType\":\"MOBILE\","
                + "\"verificationType\":\"OTP\",\"otp\":\"123456\"}";
        // Asked for a ValueHolder, Gson returns a PhoneResponseData for the LOGIN type. Written
        // back as a ValueHolder, the output still includes otp, a field of the subclass.
        ValueHolder action = gson().fromJson(login, ValueHolder.class);

        assertTrue(action instanceof PhoneResponseData);
        assertTrue(gson().toJson(action, ValueHolder.class).contains("\"otp\":\"123456\""));
    }

    @Test
    public void anIconReferenceIsReadByItsOwnAdapter() {
        String icon = "{\"type\":\"BleedingGradient\",\"startBleedingColor\":\"#FFFFFF\",\"stopBleedingColor\":\"#000000\"}";
        // The BleedingGradient type selects this shape, and stopBleedingColor is read into the
        // field of the same name.
        IconRef gradient = gson().fromJson(icon, IconRef.class);

        assertEquals("#000000", gradient.stopBleedingColor);
    }

    @Test
    public void anItemOfAComponentTypeWithoutAnAdapterIsWrittenWithoutItsComponent() {
        WidgetResponseItem item = new WidgetResponseItem();
        item.type = "BannerValue";
        item.component = new ValueWrapper();

        // The component is left out of the written JSON, so the output contains only the type.
        assertEquals("{\"type\":\"BannerValue\"}", gson().toJson(item));
    }

    @Test
    public void reviewListsAreReadByTheReviewAdapter() {
        String reviews = "{\"reviewDetailList\":[{\"rating\":4,\"reviewText\":\"Fits well\",\"certifiedBuyer\":true}]}";

        // A round trip: read, then written back out. The written JSON is also passed as the
        // failure message, so a mismatch shows what was produced.
        String written = gson().toJson(gson().fromJson(reviews, ReviewDetailList.class));
        assertTrue(written, written.contains("\"reviewText\":\"Fits well\"") && written.contains("\"certifiedBuyer\":true"));
    }

    @Test
    public void aListingProviderIsWrittenWithItsIdentifiers() {
        ProductListingProvider provider = new ProductListingProvider(Collections.singletonList(new ProductListingIdentifier("P1", "L1")));

        // Written, read and written again, so both directions of the adapter run. The final output
        // must still carry both P1 and L1.
        String written = gson().toJson(gson().fromJson(gson().toJson(provider), ProductListingProvider.class));
        assertTrue(written, written.contains("\"P1\"") && written.contains("\"L1\""));
    }
}
