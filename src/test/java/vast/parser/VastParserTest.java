/*
 * Reads VAST and VMAP XML through VastParser and VmapParser and checks the ad models they build.
 * Each parser starts on an XmlPullParser that at has already moved to the root element, and parse
 * also gets the same XML as a string. A VMAP document's breaks are read by a VmapParser that
 * shares its pull parser with a VastParser. A root element that is not VAST must fail with an
 * ErrorCodeException.
 */
package vast.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.StringReader;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.ads3.AdBreak;
import app.ads3.AdDocument;
import error.ErrorCodeException;
import tracking.AdTrackingType;
import vast2.InLine;
import vast2.MediaFile;
import vast2.VastResponse;
import vast3.LinearCreative;

/** VAST and VMAP documents read into the ad models the player's ad breaks use. */
@RunWith(RobolectricTestRunner.class)
public class VastParserTest {

    /**
     * One inline ad with one linear creative of 20 seconds; it has two start trackers, a rewind
     * tracker and an extension, so grouping and the dropping of unmapped events can be checked.
     */
    private static final String VAST = "<VAST version=\"3.0\">\n"
            + " <Ad id=\"ad-1\" sequence=\"1\"><InLine>\n"
            + "  <AdSystem>Ads</AdSystem><AdTitle>Shoes</AdTitle>\n"
            + "  <Error><![CDATA[https://t.example/error?code=[ERRORCODE]]]></Error>\n"
            + "  <Impression><![CDATA[https://t.example/imp]]></Impression>\n"
            + "  <Creatives><Creative id=\"c1\"><Linear skipoffset=\"25%\">\n"
            + "   <Duration>00:00:20</Duration>\n"
            + "   <TrackingEvents>\n"
            + "    <Tracking event=\"start\">https://t.example/start</Tracking>\n"
            + "    <Tracking event=\"midpoint\">https://t.example/mid</Tracking>\n"
            + "    <Tracking event=\"start\">https://t.example/start2</Tracking>\n"
            + "    <Tracking event=\"rewind\">https://t.example/rewind</Tracking>\n"
            + "   </TrackingEvents>\n"
            + "   <VideoClicks><ClickThrough id=\"go\">https://shop.example/p</ClickThrough></VideoClicks>\n"
            + "   <MediaFiles><MediaFile id=\"m1\" delivery=\"progressive\" type=\"video/mp4\" width=\"640\" height=\"360\" bitrate=\"800\">\n"
            + "    <![CDATA[https://cdn.example/ad.mp4]]>\n"
            + "   </MediaFile></MediaFiles>\n"
            + "  </Linear></Creative></Creatives>\n"
            + "  <Extensions><Extension type=\"x\"><Any/></Extension></Extensions>\n"
            + " </InLine></Ad>\n"
            + "</VAST>";

    private static XmlPullParser at(String xml) throws Exception {
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        // Moves to the first start tag, so the parsers begin on the root element and not on the
        // start of the document.
        parser.nextTag();
        return parser;
    }

    @Test
    public void aVastDocumentGivesItsAdWithMediaTrackingAndSkipOffset() throws Exception {
        // The XML goes in twice: as the pull parser's input and as the string passed to parse.
        VastResponse response = new VastParser(at(VAST)).parse(VAST);

        assertEquals("3.0", response.getVersion());
        assertEquals(1, response.getAds().size());
        assertEquals("ad-1", response.getAds().get(0).getId());
        InLine inLine = response.getAds().get(0).getInLine();
        assertEquals("Shoes", inLine.getAdTitle());
        assertEquals(Arrays.asList("https://t.example/imp"), inLine.getImpressionUrls());
        // The [ERRORCODE] macro is kept as written in the error URL.
        assertEquals(Arrays.asList("https://t.example/error?code=[ERRORCODE]"), inLine.getErrorUrls());
        LinearCreative linear = (LinearCreative) inLine.getCreatives().get(0).getAdMedia();
        assertEquals(20.0, linear.getDurationInSeconds(), 0);
        // A skip offset of 25% of a 20-second duration gives 0.25 times 20, or 5.0 seconds.
        assertEquals(5.0, linear.getSkipOffsetInSeconds(), 0);
        MediaFile media = linear.getMediaFiles().get(0);
        // The URL comes out without the newline and spaces around the CDATA section.
        assertEquals("https://cdn.example/ad.mp4", media.getUrl());
        assertEquals(Integer.valueOf(640), media.getWidth());
        assertEquals(Long.valueOf(800), media.getBitrate());
        assertEquals("https://shop.example/p", linear.getVideoClicks().getClicks().get("ClickThrough").get(0).getUrl());
        // tracking URLs grouped by event in document order; an unknown event is left out
        assertEquals(Arrays.asList("https://t.example/start", "https://t.example/start2"),
                linear.getEventToTrackingUrlsMap().get(AdTrackingType.TrackingEvent.START));
        // Only start and midpoint are keys: the two start URLs share one entry and rewind is not
        // there.
        assertEquals(2, linear.getEventToTrackingUrlsMap().size());
    }

    @Test
    public void aVmapDocumentGivesItsBreaksInPodsWithTheirInlineVast() throws Exception {
        String vmap = "<vmap:VMAP xmlns:vmap=\"http://www.iab.net/videosuite/vmap\" version=\"1.0\">\n"
                + " <vmap:AdBreak timeOffset=\"start\" breakType=\"linear\" breakId=\"pre\">\n"
                + "  <vmap:AdSource id=\"s1\"><vmap:AdTagURI templateType=\"vast3\"><![CDATA[https://ads.example/pre]]></vmap:AdTagURI></vmap:AdSource>\n"
                + "  <vmap:TrackingEvents><vmap:Tracking event=\"breakStart\">https://t.example/bs</vmap:Tracking></vmap:TrackingEvents>\n"
                + " </vmap:AdBreak>\n"
                + " <vmap:AdBreak timeOffset=\"00:01:30.500\" breakType=\"linear\" breakId=\"mid\">\n"
                + "  <vmap:AdSource id=\"s2\" allowMultipleAds=\"false\"><vmap:AdTagURI templateType=\"vast3\">https://ads.example/mid</vmap:AdTagURI></vmap:AdSource>\n"
                + " </vmap:AdBreak>\n"
                + " <vmap:AdBreak timeOffset=\"end\" breakType=\"linear\" breakId=\"post\"/>\n"
                + "</vmap:VMAP>";
        XmlPullParser parser = at(vmap);
        // VmapParser and its VastParser read from the same pull parser, so both work on one
        // position in the document.
        AdDocument document = new VmapParser(parser, new VastParser(parser)).parse(vmap);

        AdBreak pre = document.getAdBreaks().get(0), mid = document.getAdBreaks().get(1), post = document.getAdBreaks().get(2);
        assertEquals(0f, pre.getTimeOffsetInSec(), 0);
        // 00:01:30.500 is 60 plus 30 plus 0.5 seconds, which gives 90.5.
        assertEquals(90.5f, mid.getTimeOffsetInSec(), 0);
        // A start offset gives 0 and an end offset gives -1.
        assertEquals(-1f, post.getTimeOffsetInSec(), 0);
        // Pod indexes follow the order of the breaks in the document, starting at 0.
        assertEquals(Arrays.asList(0, 1, 2), Arrays.asList(pre.getPodIndex(), mid.getPodIndex(), post.getPodIndex()));
        assertEquals("https://ads.example/pre", pre.getAdSource().getAdTagURI().getUrl());
        assertEquals(false, mid.getAdSource().getAllowMultipleAds());
        assertEquals(Arrays.asList("https://t.example/bs"), pre.getEventToTrackingUrlsMap().get(AdTrackingType.TrackingEvent.BREAK_START));
        // A break with no AdSource element has a null source.
        assertNull(post.getAdSource());
    }

    @Test
    public void aDocumentThatIsNotVastFailsWithTheParsingCode() throws Exception {
        String xml = "<VMAP/>";
        // A VMAP root given to the VAST parser is rejected with error code 1004.
        ErrorCodeException error = assertThrows(ErrorCodeException.class, () -> new VastParser(at(xml)).parse(xml));
        assertEquals(1004, error.getErrorCode());
    }
}
