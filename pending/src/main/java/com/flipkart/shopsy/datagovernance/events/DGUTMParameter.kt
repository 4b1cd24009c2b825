package com.flipkart.shopsy.datagovernance.events

import serialization.FieldAlias

/**
 * The short aliases are the serialized keys. The properties are private, so the values are
 * reachable only through serialization and the data-class members.
 */
data class DGUTMParameter(
    @FieldAlias("s") private val source: String?,
    @FieldAlias("m") private val medium: String?,
    @FieldAlias("c") private val campaign: String?,
)
