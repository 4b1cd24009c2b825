/*
 * Event name returned by ExternalEntryClientEvent; JVM class name ExternalEntryClientEventKt.
 */
@file:JvmName("ExternalEntryClientEventKt")

package com.flipkart.shopsy.datagovernance.events

internal const val EXTERNAL_ENTRY_CLIENT_EVENT = "EECE"
