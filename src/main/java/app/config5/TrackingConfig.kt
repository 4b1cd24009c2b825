/*
 * Holds carrier and device-attribute tracking switches, both on by default, and converts the
 * opted-out activity classes into their names.
 */
package app.config5

class TrackingConfig(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optedOutActivityClasses: Set<Class<*>>?) {
    val optedOutActivityNames: MutableSet<String> = LinkedHashSet()

    companion object {
        fun defaultValue(): TrackingConfig? {
            return TrackingConfig(true, true,
                optedOutActivities)
        }
    }

    /**
     * Unlike ActivityOptOutConfig, no default names are added, so a null or empty set leaves
     * optedOutActivityNames empty. The given set's iteration order is kept.
     */
    init {
        optedOutActivityClasses?.let {
            for (optedOutActivityClass in it) {
                optedOutActivityNames.add(optedOutActivityClass.name)
            }
        }
    }

    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optedOutActivityNames=$optedOutActivityNames)"
    }
}
