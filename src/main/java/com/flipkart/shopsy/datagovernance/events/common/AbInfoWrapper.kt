/*
 * Adds a nullable value to ABIdWrapper but requires a non-null experiment id; value keeps its
 * field name in JSON.
 */
package com.flipkart.shopsy.datagovernance.events.common

class AbInfoWrapper(
                                abId: String,
                                experimentId: String,
                                val value: String?
                            )
                            : ABIdWrapper(abId, experimentId)
