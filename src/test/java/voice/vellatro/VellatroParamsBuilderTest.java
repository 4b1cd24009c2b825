/*
 * Runs one Robolectric test that calls the builder's shared INSTANCE for a voice search with
 * language "hi" and checks six entries of the returned map, all as strings.
 */
package voice.vellatro;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parameters a voice search session sends to the speech service. */
@RunWith(RobolectricTestRunner.class)
public class VellatroParamsBuilderTest {

    @Test
    public void voiceSearchAsksForNamedThingsInTheUsersLanguage() {
        Map<String, String> params = VellatroParamsBuilder.INSTANCE.getHttpParamsForVoiceSearch("hi");
        assertEquals("true", params.get("get_ner"));
        assertEquals("false", params.get("get_nlp_resp"));
        assertEquals("SearchPage", params.get("domain"));
        // The code passed in is expected back upper-cased, so "hi" must become "HI".
        assertEquals("HI", params.get("language"));
        assertEquals("true", params.get("use_websock"));
        assertEquals("true", params.get("is_streaming"));
    }
}
