/*
 * Collects the names of activities to opt out: the given classes' names first, then the fixed
 * default names, kept in insertion order without duplicates.
 */
package app.config5

class ActivityOptOutConfig(private val optOutActivities: Set<Class<*>>?) {

    val activityNames: MutableSet<String> = LinkedHashSet()

    companion object{
        fun defaultValue(): ActivityOptOutConfig {
            return ActivityOptOutConfig(app.config5.optOutActivities)
        }
    }

    /**
     * A null set skips straight to the defaults, and LinkedHashSet drops any default name that is
     * already present.
     */
    init {
        optOutActivities?.let {
            for (optOutActivity in it) {
                activityNames.add(optOutActivity.name)
            }
        }
        activityNames.addAll(getDefaultActivityNames())
    }

    override fun toString(): String {
        return "(optOutActivities=$optOutActivities, activityNames=$activityNames)"
    }
}
