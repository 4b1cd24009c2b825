/*
 * Holds a self-handled campaign's payload, dismiss interval and cancellable flag, with equality
 * over all three fields.
 */
package campaign

class SelfHandledCampaign(
    val payload: String,
    val dismissInterval: Long,
    val cancellable: Boolean
) {
    override fun toString(): String {
        return "SelfHandledCampaign(payload=" + payload + ", dismissInterval=" +
                dismissInterval + ", isCancellable=" + cancellable + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfHandledCampaign) return false
        if (payload != other.payload) return false
        if (dismissInterval != other.dismissInterval) return false
        return cancellable == other.cancellable
    }

    /**
     * Combines the fields as 31*(31*payload.hashCode() + dismissInterval.hashCode()) + (1 or 0),
     * so objects equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        var result = payload.hashCode()
        result = 31 * result + dismissInterval.hashCode()
        result = 31 * result + if (cancellable) 1 else 0
        return result
    }


}
