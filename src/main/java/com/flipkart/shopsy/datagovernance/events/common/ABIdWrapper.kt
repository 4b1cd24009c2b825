/*
 * Open base type pairing a required AB id with an optional experiment id.
 */
package com.flipkart.shopsy.datagovernance.events.common

import com.google.gson.annotations.SerializedName

open class ABIdWrapper(
                    @field:SerializedName("abId") val abId: String,
                    @field:SerializedName("expId") val experimentId: String?
                )
