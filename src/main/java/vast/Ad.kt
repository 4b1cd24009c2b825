/*
 * Mutable holder for one ad's playback metadata, with a nested AdPod for its place within a pod;
 * every field is nullable and stays null until set.
 */
package vast

class Ad {
    var id: String? = null
    var isLinear: Boolean? = null
    var skipOffset: Double? = null
    var canSkip: Boolean? = null
    var duration: Double? = null
    var title: String? = null
    var adSystem: String? = null
    var description: String? = null
    var adPod: AdPod? = null
    class AdPod {
        var totalAds: Int? = null
        var adPosition: Int? = null
        var isBumper: Boolean? = null
        var maxDuration: Double? = null
        var podIndex: Int? = null
        var timeOffset: Double? = null
    }
}
