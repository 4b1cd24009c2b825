/*
 * Wraps base LayoutParamsAdapter data together with an Action, passing the base to the superclass
 * constructor; toString prints accountMeta, campaignData and the action.
 */
package campaign

import action.Action

class ClickCampaignData(baseData: LayoutParamsAdapter, action: Action) :
    LayoutParamsAdapter(baseData) {
    private val action: Action

    init {
        this.action = action
    }

    override fun toString(): String {
        return "ClickData(accountMeta=" + accountMeta + ", campaignData=" +
                campaignData + ", action=" + action + ")"
    }

}
