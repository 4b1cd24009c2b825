/*
 * Builds LayoutParamsAdapter straight from a CampaignData and an AccountMeta, instead of from
 * another adapter as the click and in-app subclasses do, and adds the SelfHandledCampaign;
 * toString prints all three.
 */
package campaign

import app.account.AccountMeta

class SelfHandledCampaignData(
    campaignData: CampaignData, accountMeta: AccountMeta,
    selfHandledCampaign: SelfHandledCampaign
) :
    LayoutParamsAdapter(campaignData, accountMeta) {
    private val selfHandledCampaign: SelfHandledCampaign

    init {
        this.selfHandledCampaign = selfHandledCampaign
    }

    override fun toString(): String {
        return "SelfHandledCampaignData(campaignData=" + campaignData + ",accountMeta=" +
                accountMeta + ", selfHandledCampaign=" + selfHandledCampaign + ")"
    }

}
