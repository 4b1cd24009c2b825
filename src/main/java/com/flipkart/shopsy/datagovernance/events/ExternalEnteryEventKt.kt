/*
 * Event name constant for ExternalEnteryEvent, exposed to Java as ExternalEnteryEventKt.
 */
@file:JvmName("ExternalEnteryEventKt")

package com.flipkart.shopsy.datagovernance.events

internal const val EXTERNAL_ENTRY_EVENT = "EEE"
