/*
 * Pairs base LayoutParamsAdapter data with an Activity; toString shows only the activity's class
 * name, followed by the inherited campaignData and accountMeta.
 */
package campaign

import android.app.Activity

class InAppCampaignData(activity: Activity, baseData: LayoutParamsAdapter) :
    LayoutParamsAdapter(baseData) {
    private val activity: Activity

    init {
        this.activity = activity
    }

    override fun toString(): String {
        return "InAppData(activity='" + activity.javaClass.name + "'" +
                ", campaignData=" + campaignData + ",accountMeta=" + accountMeta + ")"
    }

}
