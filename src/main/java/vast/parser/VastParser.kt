/*
 * Builds a VastResponse from VAST XML by walking an XmlPullParser one event at a time. parse reads
 * the version and error URLs, creates an Ad for each Ad start tag and attaches its InLine.
 * parseInLine then descends through Creatives and each Creative's first media element into Linear,
 * whose MediaFiles, VideoClicks and TrackingEvents get their own helpers. Most levels follow one
 * pattern: check the start tag, step past it, and loop until the current name equals the element's
 * own name, handling known child tags and skipping the rest. Each then checks its end tag, so the
 * caller's next() moves beyond it.
 */
package vast.parser

import error.ErrorCodeException
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import tracking.AdTrackingType
import vast.util.AdTimeOffsetConverter
import vast.xml.VastXmlReader.readAttr
import vast.xml.VastXmlReader.readAttrAsBool
import vast.xml.VastXmlReader.readAttrAsInt
import vast.xml.VastXmlReader.readAttrAsLong
import vast.xml.VastXmlReader.readText
import vast.xml.VastXmlReader.requireEndTag
import vast.xml.VastXmlReader.requireStartTag
import vast.xml.VastXmlReader.skip
import vast2.Ad
import vast2.Creative
import vast2.InLine
import vast2.MediaFile
import vast2.Tracking
import vast2.VastResponse
import vast2.VideoClicks
import vast3.LinearCreative
import vast3.TrackingHolder

/**
 * Holds one pull parser for the object's whole life; parse starts from wherever it currently sits
 * and consumes it from there.
 */
class VastParser(private val pullParser: XmlPullParser) : Parser<VastResponse> {

    /**
     * Reads only the id and sequence attributes and leaves the parser on the Ad start tag. The
     * Ad's children are walked by parse's own loop, which attaches the InLine and collects the Ad
     * at its end tag.
     */
    private fun parseAd(parser: XmlPullParser): Ad {
        parser.requireStartTag("Ad")
        return Ad().apply {
            id = parser.readAttr("id")
            sequence = parser.readAttr("sequence")
        }
    }

    private fun parseCreatives(parser: XmlPullParser): List<Creative> {
        parser.requireStartTag("Creatives")
        // Steps off the Creatives start tag; without this, the loop condition would see the name
        // Creatives and stop before reading any child.
        parser.nextTag()
        val creatives: MutableList<Creative> = mutableListOf()
        var eventType = parser.eventType
        // Text events have a null name, so they never end the loop; it ends only on a tag named
        // Creatives, the closing one.
        while (parser.name != "Creatives") {
            if (eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "Creative" ->
                        creatives.add(Creative().apply {
                            id = parser.readAttr("id")
                            sequence = parser.readAttr("sequence")
                            adMedia = parser.parseAdMedia()
                        })
                    else -> parser.skip()
                }
            }
            eventType = parser.next()
        }
        parser.requireEndTag("Creatives")
        return creatives
    }

    private fun parseInLine(parser: XmlPullParser): InLine {
        parser.requireStartTag("InLine")
        parser.nextTag()
        val inline = InLine()
        var eventType = parser.eventType
        while (parser.name != "InLine") {
            if (eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "AdSystem" -> inline.adSystem = parser.readText()
                    "AdTitle" -> inline.adTitle = parser.readText()
                    "Description" -> inline.description = parser.readText()
                    "Error" -> {
                        val error = parser.readText()
                        // Each Error element appends to a fresh copy of the list, keeping document
                        // order. An element whose text is null adds nothing but still leaves
                        // errorUrls non-null, possibly empty.
                        val errors = inline.errorUrls?.toMutableList() ?: mutableListOf()
                        if (error != null) {
                            errors.add(error)
                        }
                        inline.errorUrls = errors
                    }
                    "Impression" -> {
                        val impression = parser.readText()
                        val impressions = inline.impressionUrls?.toMutableList() ?: mutableListOf()
                        if (impression != null) {
                            impressions.add(impression)
                        }
                        inline.impressionUrls = impressions
                    }
                    "Creatives" -> inline.creatives = parseCreatives(parser)
                    else -> parser.skip()
                }
            }
            eventType = parser.next()
        }
        parser.requireEndTag("InLine")
        return inline
    }

    private fun parseLinear(parser: XmlPullParser): LinearCreative {
        parser.requireStartTag("Linear")
        return LinearCreative().apply {
            // The attribute is read here on the Linear start tag, but its conversion to seconds
            // waits until after the loop because a percent offset needs the Duration child.
            skipOffset = parser.readAttr("skipoffset")
            parser.nextTag()
            var eventType = parser.eventType
            while (parser.name != "Linear") {
                if (eventType == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "Duration" -> {
                            duration = parser.readText()
                            // duration keeps the raw text, while durationInSeconds is the value
                            // the percent skip offset below multiplies.
                            durationInSeconds = AdTimeOffsetConverter.convertDateFormatToSeconds(duration)
                        }
                        "MediaFiles" -> {
                            mediaFiles = parser.parseMediaFiles()
                        }
                        "VideoClicks" -> videoClicks = parser.parseVideoClicks()
                        "TrackingEvents" -> {
                            trackingEvents = parser.parseTrackingEvents()
                            // Groups tracking URLs by recognised event type. Entries whose event
                            // is null or unknown to getType, or whose url is null, are dropped.
                            // Two entries with the same recognised event give one key whose list
                            // holds both URLs in document order.
                            eventToTrackingUrlsMap =
                                mutableMapOf<AdTrackingType.TrackingEvent, MutableList<String>>().apply {
                                    trackingEvents?.forEachIndexed { _, ad ->
                                        ad.event?.let { eventType ->
                                            AdTrackingType.TrackingEvent.getType(eventType)?.let {
                                                ad.url?.let { url: String ->
                                                    putIfAbsent(it, mutableListOf())
                                                    this[it]?.add(url)
                                                }
                                            }
                                        }
                                    }
                                }
                        }
                        else -> parser.skip()
                    }
                }
                eventType = parser.next()
            }
            parser.requireEndTag("Linear")
            skipOffset?.let {
                if (it.contains("%")) {
                    val percentOffset = it.replace("%", "").toDouble()
                    skipOffsetInSeconds = (durationInSeconds * percentOffset) / 100
                } else {
                    skipOffsetInSeconds = AdTimeOffsetConverter.convertDateFormatToSeconds(it)
                }
            }
        }
    }

    /**
     * Looks only at the Creative's first child element: a Linear there is parsed and returned,
     * while anything else is skipped and gives null. Later children reach parseCreatives' loop and
     * are skipped, so a Linear that is not first yields no media.
     */
    private fun XmlPullParser.parseAdMedia(): TrackingHolder? {
        nextTag()
        when (name) {
            "Linear" -> return parseLinear(this)
            else -> skip()
        }
        return null
    }

    /**
     * The loop reads through pullParser rather than the receiver. Every call path passes
     * pullParser itself, so both name the same parser.
     */
    private fun XmlPullParser.parseMediaFiles(): List<MediaFile> {
        requireStartTag("MediaFiles")
        nextTag()
        val mediaFiles: MutableList<MediaFile> = mutableListOf()
        var eventType = pullParser.eventType
        while (pullParser.name != "MediaFiles") {
            if (eventType == XmlPullParser.START_TAG) {
                when (pullParser.name) {
                    "MediaFile" -> {
                        // All attributes are read before readText, since a pull parser exposes
                        // attribute values only while on the start tag.
                        mediaFiles.add(MediaFile().apply {
                            id = pullParser.readAttr("id")
                            delivery = pullParser.readAttr("delivery")
                            width = pullParser.readAttrAsInt("width")
                            height = pullParser.readAttrAsInt("height")
                            type = pullParser.readAttr("type")
                            bitrate = pullParser.readAttrAsLong("bitrate")
                            scalable = pullParser.readAttrAsBool("scalable")
                            maintainAspectRatio = pullParser.readAttrAsBool("maintainAspectRatio")
                            url = pullParser.readText()
                        })
                    }
                    else -> pullParser.skip()
                }
            }
            eventType = pullParser.next()
        }
        requireEndTag("MediaFiles")
        return mediaFiles
    }

    private fun XmlPullParser.parseTrackingEvents(): List<AdTrackingType> {
        requireStartTag("TrackingEvents")
        nextTag()
        val trackingEvents: MutableList<AdTrackingType> = mutableListOf()
        var eventType = pullParser.eventType
        while (pullParser.name != "TrackingEvents") {
            if (eventType == XmlPullParser.START_TAG) {
                when (pullParser.name) {
                    "Tracking" -> {
                        // event is read before readText for the same reason as the MediaFile
                        // attributes.
                        trackingEvents.add(AdTrackingType().apply {
                            event = readAttr("event")
                            url = readText()
                        })
                    }
                    else -> pullParser.skip()
                }
            }
            eventType = pullParser.next()
        }
        requireEndTag("TrackingEvents")
        return trackingEvents
    }

    private fun XmlPullParser.parseVideoClicks(): VideoClicks {
        requireStartTag("VideoClicks")
        nextTag()
        return VideoClicks().apply {
            var eventType = pullParser.eventType
            // This loop has no skip branch: every child start tag, whatever its name, becomes a
            // Tracking. It is keyed by pullParser.name as it stands after readText, so repeated
            // children of one name collect in one list.
            val clicks = mutableMapOf<String, MutableList<Tracking>>()
            while (pullParser.name != "VideoClicks") {
                if (eventType == XmlPullParser.START_TAG) {
                    val tracking = Tracking()
                    tracking.id = pullParser.readAttr("id")
                    tracking.url = pullParser.readText()
                    val urls = clicks[pullParser.name] ?: mutableListOf()
                    urls.add(tracking)
                    clicks[pullParser.name] = urls
                }
                eventType = pullParser.next()
            }
            requireEndTag("VideoClicks")
            this.clicks = clicks
        }
    }

    @Throws(ErrorCodeException::class)
    override fun parse(xmlString: String): VastResponse {
        try {
            pullParser.requireStartTag("VAST")
            // version must be read on the VAST start tag. The next() then steps off it so that the
            // loop below does not end at once on the name VAST.
            val vastResponse = VastResponse().apply {
                version = pullParser.readAttr("version")
                pullParser.next()
            }

            val ads = mutableListOf<Ad>()
            var eventType = pullParser.eventType
            // Holds the most recently opened Ad. It is not cleared once collected, so it stays the
            // target for any InLine until the next Ad start tag.
            var currentAd: Ad? = null
            while (pullParser.name != "VAST") {
                // This loop alone also acts on end tags: an Ad joins the list only when its end
                // tag arrives, after its InLine has been attached.
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        when (pullParser.name) {
                            "Ad" -> currentAd = parseAd(pullParser)
                            "Error" -> {
                                val error = pullParser.readText()
                                val errors = vastResponse.errorUrls?.toMutableList() ?: mutableListOf()
                                error?.let {
                                    errors.add(it)
                                }
                                vastResponse.errorUrls = errors
                            }
                            "InLine" -> {
                                // If no Ad has been opened yet, the safe call skips the
                                // assignment, so parseInLine does not run.
                                currentAd?.inLine = parseInLine(pullParser)
                            }
                            else -> pullParser.skip()
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        when (pullParser.name) {
                            "Ad" -> {
                                currentAd?.let {
                                    ads.add(it)
                                }
                            }
                        }
                    }
                }
                eventType = pullParser.next()
            }
            pullParser.requireEndTag("VAST")
            vastResponse.ads = ads
            return vastResponse
        } catch (xmlPullParseException: XmlPullParserException) {
            throw ErrorCodeException("VAST Parsing failed: ${xmlPullParseException.cause?.message}", 1004)
        } catch (ioException: IOException) {
            throw ErrorCodeException("VAST Parsing failed: ${ioException.cause?.message}", 1004)
        }
    }
}
