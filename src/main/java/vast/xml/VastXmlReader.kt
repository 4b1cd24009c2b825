package vast.xml

import org.xmlpull.v1.XmlPullParser

/**
 * Pull-parser steps the VAST and VMAP parsers share. Each is offered on the parser itself and, for
 * the VMAP parser, with the parser as first argument.
 */
object VastXmlReader {

    /** Throws unless the parser stands on the start tag of that name. */
    fun XmlPullParser.requireStartTag(name: String) = require(XmlPullParser.START_TAG, null, name)

    /** Throws unless the parser stands on the end tag of that name. */
    fun XmlPullParser.requireEndTag(name: String) = require(XmlPullParser.END_TAG, null, name)

    fun XmlPullParser.readAttr(name: String): String? = getAttributeValue(null, name)

    fun XmlPullParser.readAttrAsInt(name: String): Int? = readAttr(name)?.trim()?.toIntOrNull()

    fun XmlPullParser.readAttrAsLong(name: String): Long? = readAttr(name)?.trim()?.toLongOrNull()

    fun XmlPullParser.readAttrAsBool(name: String): Boolean? = readAttr(name)?.trim()?.toBoolean()

    /**
     * The trimmed text of the element whose start tag the parser stands on (null when it has none);
     * leaves the parser on that element's end tag.
     */
    fun XmlPullParser.readText(): String? {
        var text: String? = null
        if (next() == XmlPullParser.TEXT) {
            text = getText().trim()
            nextTag()
        }
        return text
    }

    /** Skips the element whose start tag the parser stands on, leaving the parser on its end tag. */
    fun XmlPullParser.skip() {
        check(eventType == XmlPullParser.START_TAG) { "not on a start tag" }
        var depth = 1
        while (depth != 0) {
            when (next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    @JvmName("requireStartTagOf")
    fun requireStartTag(parser: XmlPullParser, name: String) = parser.requireStartTag(name)

    @JvmName("requireEndTagOf")
    fun requireEndTag(parser: XmlPullParser, name: String) = parser.requireEndTag(name)

    @JvmName("readAttrOf")
    fun readAttr(parser: XmlPullParser, name: String): String? = parser.readAttr(name)

    @JvmName("readAttrAsBoolOf")
    fun readAttrAsBool(parser: XmlPullParser, name: String): Boolean? = parser.readAttrAsBool(name)

    @JvmName("readTextOf")
    fun readText(parser: XmlPullParser): String? = parser.readText()

    @JvmName("skipOf")
    fun skip(parser: XmlPullParser) = parser.skip()
}
