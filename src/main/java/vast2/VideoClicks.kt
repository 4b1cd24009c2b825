/*
 * Groups click trackings under string keys, each holding a list of Tracking entries.
 */
package vast2

class VideoClicks {
    var clicks:Map<String, List<Tracking>>? = null

    companion object
}
