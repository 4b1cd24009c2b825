/*
 * Turns a VMAP XML document, read through the shared pull parser, into an AdDocument that holds
 * its ad breaks. parse walks the stream from the root element. It builds an AdBreak from each
 * AdBreak tag's attributes and attaches the AdSource and TrackingEvents parsed inside it, and it
 * keeps a break only once that break's end tag is reached. Embedded VAST data is handed to the
 * injected VAST parser together with the whole XML string. After the walk, breaks get pod indexes
 * by counting changes in time offset, and pull-parser or IO failures are rethrown as
 * ErrorCodeException with code 1002.
 */
package vast.parser

import app.ads3.Ad
import app.ads3.AdBreak
import app.ads3.AdDocument
import app.ads3.AdTagURI
import vast.util.AdTimeOffsetConverter
import error.ErrorCodeException
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParser.END_TAG
import org.xmlpull.v1.XmlPullParser.START_TAG
import org.xmlpull.v1.XmlPullParserException
import tracking.AdTrackingType
import tracking.AdTrackingType.TrackingEvent
import vast2.VastResponse
import vast.xml.VastXmlReader.readAttr
import vast.xml.VastXmlReader.readAttrAsBool
import vast.xml.VastXmlReader.readText
import vast.xml.VastXmlReader.requireEndTag
import vast.xml.VastXmlReader.requireStartTag
import vast.xml.VastXmlReader.skip

/**
 * The helpers take a parser argument and also read the pullParser field; parse always passes
 * pullParser, so both name the same object. pullParser must already sit on the vmap:VMAP start tag
 * when parse is called.
 */
class VmapParser(
    private val pullParser: XmlPullParser,
    private val vastParser: Parser<VastResponse>
) : Parser<AdDocument> {


    /**
     * Reads attributes only and does not advance the parser, so the break's child elements are
     * left for the loop in parse to handle.
     */
    private fun parseAdBreak(parser: XmlPullParser): AdBreak {
        requireStartTag(parser, "vmap:AdBreak")
        val adBreak = AdBreak()
        adBreak.breakType = readAttr(parser, "breakType")
        adBreak.timeOffset = readAttr(parser, "timeOffset")
        adBreak.timeOffsetInSec =
            AdTimeOffsetConverter.convertAdTimeOffsetToSeconds(adBreak.timeOffset)
        adBreak.breakId = readAttr(parser, "breakId")
        adBreak.repeatAfter = readAttr(parser, "repeatAfter")

        return adBreak
    }

    private fun parseAdSource(
        parser: XmlPullParser,
        xmlString: String
    ): Ad {
        requireStartTag(parser, "vmap:AdSource")
        val ad = Ad()
        // An absent allowMultipleAds attribute defaults to true, while an absent followRedirects
        // stays null.
        ad.allowMultipleAds = readAttrAsBool(parser, "allowMultipleAds") ?: true
        ad.followRedirects = readAttrAsBool(parser, "followRedirects")
        ad.id = readAttr(parser, "id")
        pullParser.nextTag()
        var eventType = pullParser.eventType
        // The loop ends when the current event is named vmap:AdSource again, which is its end tag;
        // child elements are dispatched by name.
        while (pullParser.name != "vmap:AdSource") {
            when (eventType) {
                START_TAG -> {
                    when (pullParser.name) {
                        "AdTagURI" -> {
                            ad.adTagURI = parseAdTag(pullParser, "AdTagURI")
                        }

                        "vmap:AdTagURI" -> {
                            ad.adTagURI = parseAdTag(pullParser, "vmap:AdTagURI")
                        }

                        "VASTData", "vmap:VASTAdData" -> {
                            // Steps past the data element's start tag, then gives vastParser the
                            // full document string rather than just the nested fragment.
                            pullParser.nextTag()
                            ad.vastAdData = vastParser.parse(xmlString)
                        }
                        else -> {
                            // Unknown child elements are skipped as whole subtrees so their nested
                            // tags cannot end the loop early.
                            skip(pullParser)
                        }
                    }
                }
            }
            // next() rather than nextTag() lets text between tags pass through; only START_TAG
            // events are acted on.
            eventType = pullParser.next()
        }
        requireEndTag(parser, "vmap:AdSource")
        return ad
    }

    private fun parseAdTag(parser: XmlPullParser, tagName: String): AdTagURI {
        requireStartTag(parser, tagName)
        val adTag = AdTagURI()
        // XmlPullParser exposes attributes only while it is on a start tag, so templateType must
        // be read before readText moves past it.
        adTag.templateType = readAttr(parser, "templateType")
        adTag.url = readText(parser)
        requireEndTag(parser, tagName)
        return adTag
    }

    // Parses TrackingEvents, which contains a list of Tracking events.
    private fun parseTrackingEvents(parser: XmlPullParser): List<AdTrackingType> {
        requireStartTag(parser, "vmap:TrackingEvents")
        parser.nextTag()
        val trackingEvents = mutableListOf<AdTrackingType>()
        var eventType = pullParser.eventType
        while (pullParser.name != "vmap:TrackingEvents") {
            when (eventType) {
                START_TAG -> {
                    when (pullParser.name) {
                        "vmap:Tracking" -> {
                            // As in parseAdTag, the event attribute is read before readText
                            // consumes the element.
                            val trackingEvent = AdTrackingType().apply {
                                event = readAttr(parser, "event")
                                url = readText(parser)
                            }
                            trackingEvents.add(trackingEvent)
                        }
                        else -> {
                            skip(pullParser)
                        }
                    }
                }
            }
            eventType = pullParser.next()
        }
        requireEndTag(parser, "vmap:TrackingEvents")

        return trackingEvents
    }

    override fun parse(xmlString: String): AdDocument {
        try {
            requireStartTag(pullParser, "vmap:VMAP")
            val response = AdDocument().apply {

                version = readAttr(pullParser, "version")
            }

            // Moves off the root start tag so the loop's name check does not stop at once on
            // vmap:VMAP.
            pullParser.next()
            val adBreaks = mutableListOf<AdBreak>()
            var eventType = pullParser.eventType
            // Holds the most recent break. When it is null, the safe-call assignments below skip
            // evaluating their right side, so those elements are not parsed by a helper.
            var currentBreak: AdBreak? = null

            while (pullParser.name != "vmap:VMAP") {
                when (eventType) {

                    START_TAG -> {
                        when (pullParser.name) {
                            "vmap:AdBreak" -> {
                                currentBreak = parseAdBreak(pullParser)
                            }
                            "vmap:AdSource" -> {
                                currentBreak?.adSource = parseAdSource(pullParser, xmlString)
                            }
                            "vmap:TrackingEvents" -> {
                                currentBreak?.trackingEvents = parseTrackingEvents(pullParser)

                                // Group the tracking URLs of the ad break by event type
                                val trackingMap =
                                    mutableMapOf<TrackingEvent, MutableList<String>>()
                                // Groups URLs by event type. For example, two start trackings with
                                // URLs a and b plus one complete with URL c give start→[a, b] and
                                // complete→[c]. Entries with an unknown event type or a null URL
                                // are dropped. getOrElse does not insert, which is why the list is
                                // stored back.
                                currentBreak?.trackingEvents?.forEach { tracking ->

                                    tracking.event?.let { event ->
                                        TrackingEvent.getType(event)?.let { trackingType ->
                                            tracking.url?.let { url ->
                                                trackingMap.getOrElse(trackingType) {
                                                    mutableListOf()
                                                }.apply { add(url) }
                                                    .also { urls ->
                                                        trackingMap[trackingType] = urls
                                                    }
                                            }
                                        }
                                    }
                                }

                                currentBreak?.eventToTrackingUrlsMap = trackingMap
                            }
                            else -> {
                                skip(pullParser)
                            }
                        }
                    }

                    END_TAG -> {
                        when (pullParser.name) {
                            "vmap:AdBreak" -> {
                                // A break enters the result only at its end tag, so a break
                                // without a closing tag is never added.
                                if (currentBreak != null) {
                                    adBreaks.add(currentBreak) // Add to the list once parsing is complete
                                }
                            }
                        }
                    }
                }
                eventType = pullParser.next()

            }

            // Pod indexes start at 1 when there is no "start" break
            var podCount = 0
            // Example: with offsets start, start, 00:10:00, end the indexes are 0, 0, 1, 2. With
            // offsets 00:10:00, 00:10:00, end, the missing start gives 1, 1, 2.
            if (!adBreaks.any { it.timeOffset == "start" }) {
                podCount++
            }
            var prevBreak = adBreaks.firstOrNull()
            for (curBreak in adBreaks) {
                // Only the adjacent break is compared, so equal offsets that are not next to each
                // other in document order still start a new pod.
                if (prevBreak?.timeOffset != curBreak.timeOffset) {
                    podCount++
                }
                curBreak.podIndex = podCount
                prevBreak = curBreak
            }

            // An empty break list is reported as null, not as an empty list.
            response.adBreaks = if (adBreaks.size > 0) adBreaks else null
            requireEndTag(pullParser, "vmap:VMAP")
            return response
        } catch (e: XmlPullParserException) {
            // Both XmlPullParserException and IOException map to the same code, 1002, and the
            // message uses the message of the exception's cause.
            throw ErrorCodeException(
                "VMAP Parsing failed: ${(e.cause?.message)}",
                1002
            )
        } catch (e: IOException) {
            throw ErrorCodeException(
                "VMAP Parsing failed: ${(e.cause?.message)}",
                1002
            )
        }
    }
}
