package abtest

import com.flipkart.android.configmodel.FeatureFlag
import com.flipkart.shopsy.datagovernance.events.common.AbInfoWrapper
import com.flipkart.shopsy.utils.ABIdSentTracker
import com.flipkart.shopsy.utils.ABIdUtils
import com.flipkart.shopsy.utils.AbExperimentUtils

/**
 * Reads feature flags from the stored AB data and reports each AB id the user is exposed to,
 * once per id.
 */
object AbEventTracker {

    /**
     * The flag's AB value ("true" in any case is true), or the default when the AB data has no
     * value for it. A read of a flag that has an AB entry counts as an exposure.
     */
    fun getBooleanOrDefault(flag: FeatureFlag, default: Boolean): Boolean {
        val info = AbExperimentUtils.getInfoForAb(flag.name) ?: return default
        trackABEvent(info)
        return info.value?.toBoolean() ?: default
    }

    fun trackABEvent(info: AbInfoWrapper?) {
        if (info != null && ABIdSentTracker.isABIdNotSent(info.abId)) {
            ABIdUtils.trackABEvent(listOf(info))
            ABIdSentTracker.addSentABId(info.abId)
        }
    }
}
