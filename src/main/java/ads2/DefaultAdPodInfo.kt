/*
 * Plain AdPodInfo2 built from constructor values; the private bumper flag is exposed through
 * isBumper.
 */
package ads2

class DefaultAdPodInfo(override val totalAds: Int, override val adPosition: Int, private val bumper: Boolean,
                       override val maxDuration: Double, override val podIndex: Int,
                       override val timeOffset: Double) : AdPodInfo2 {
    override val isBumper: Boolean
        get() = bumper
}
