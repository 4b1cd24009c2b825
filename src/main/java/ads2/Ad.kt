/*
 * Read-only view of one ad: its text, click target, pod placement, timing and skippability.
 */
package ads2

interface Ad {

    val id: String

    val title: String

    val description: String

    val clickThroughUrl : String

    val adSystem: String

    val adPod: AdPodInfo2

    val skipOffset: Double

    val isLinear : Boolean

    val duration: Double

    fun canSkip(): Boolean
}
