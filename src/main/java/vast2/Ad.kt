/*
 * Holds one ad of a VAST response: its id, sequence and inline content, all nullable.
 */
package vast2

class Ad {
    var id:String? = null
    var sequence:String? = null
    var inLine:InLine? = null

    companion object
}
