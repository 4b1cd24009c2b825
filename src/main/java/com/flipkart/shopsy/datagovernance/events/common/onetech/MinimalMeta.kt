/*
 * Nullable page identity, with radio and source left mutable after construction.
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

data class MinimalMeta(val pageUri: String?, val pageName: String?, var radio: String?, var source: String?)
