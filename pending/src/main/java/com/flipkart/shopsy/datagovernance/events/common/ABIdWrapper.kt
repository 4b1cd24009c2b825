package com.flipkart.shopsy.datagovernance.events.common

import serialization.FieldAlias

/**
 * Open so AbInfoWrapper can add a value. experimentId may be null here.
 */
open class ABIdWrapper(
                    @field:FieldAlias("abId") val abId: String,
                    @field:FieldAlias("expId") val experimentId: String?
                )
