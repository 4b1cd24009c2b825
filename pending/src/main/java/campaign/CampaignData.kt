/*
 * Holds a campaign's id, name and context as read-only values, and prints all three in toString.
 */
package campaign

class CampaignData(
    val campaignId: String,
    val campaignName: String,
    val campaignContext: CampaignContext
) {
    override fun toString(): String {
        return "CampaignData(campaignId=" + campaignId + ", campaignName=" +
                campaignName + ", campaignContext=" + campaignContext + ")"
    }

}
