/*
 * Converts an AbWrapper's entries into ABIdWrapper values. It also sends a list of them as an
 * ABv2Event through the data-governance controller for immediate ingestion, tagged with a
 * navigation context built from the application instance.
 */
package com.flipkart.shopsy.utils

import abmodel.AbId
import abmodel.AbWrapper
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper
import com.flipkart.shopsy.datagovernance.events.common.ABv2Event
import com.flipkart.shopsy.datagovernance.utils.ExceptionTrackingUtils
import com.flipkart.shopsy.init.FlipkartApplication

object ABIdUtils {
    @JvmStatic
    fun getABIdList(abIdHolder: AbWrapper?): List<ABIdWrapper>? {
        val abIdList: MutableList<ABIdWrapper> = ArrayList()
        if (abIdHolder != null) {
            val entries: List<AbId>? = abIdHolder.abList
            if (entries != null) {
                for (entry in entries) {
                    val abId: String? = entry.abId
                    if (abId != null) {
                        abIdList.add(ABIdWrapper(abId, null))
                    }
                }
            }
            // Returns null instead of an empty list, so a holder whose list is null, empty or
            // holds only null ids gives the same result as a null holder.
            return if (abIdList.size > 0) {
                abIdList
            } else {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun trackABEvent(abIdList: List<ABIdWrapper>) {
        val abEventData = ABv2Event(abIdList)
        DGEventsController.getInstance()
            .ingestEventImmediate(
                ExceptionTrackingUtils.buildNavigationContext(FlipkartApplication.appInstance),
                abEventData
            )
    }
}
