/*
 * Both sets are empty and supply the defaults of ActivityOptOutConfig and TrackingConfig.
 */
package app.config5

val optOutActivities: Set<Class<*>> = emptySet()
val optedOutActivities: Set<Class<*>> = emptySet()
