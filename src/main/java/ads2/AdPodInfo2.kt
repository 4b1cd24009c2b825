package ads2

/**
 * Read-only values; an implementation such as DefaultAdPodInfo fixes them at construction.
 */
interface AdPodInfo2 {

    // Shows which point in the timeline this ad pod happens
    val timeOffset: Double

    // The total number of ads in this ad pod.
    val totalAds: Int

    // The index of this ad in the ad pod.
    val adPosition: Int

    // The maximum duration of this pod.
    val maxDuration: Double

    // The index of this pod.
    val podIndex: Int

    val isBumper: Boolean

}
