package app.webconfig;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The web resource config map comes from JSON, where a number may arrive as Integer or Double.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void versionParsedAsIntegerStillFillsTheLaterFields() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "web");
        map.put("version", 7);
        map.put("url", "https://example.com/app");
        map.put("cdnPath", "/cdn");

        AppConfig config = new AppConfig(map);

        assertEquals(Long.valueOf(7), config.getVersion());
        assertEquals("https://example.com/app", config.getUrl());
        assertEquals("/cdn", config.getCdnPath());
    }
}
