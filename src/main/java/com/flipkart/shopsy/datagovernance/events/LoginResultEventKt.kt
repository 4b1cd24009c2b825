/*
 * Holds the event name LoginResultEvent returns, under a fixed JVM class name.
 */
@file:JvmName("LoginResultEventKt")

package com.flipkart.shopsy.datagovernance.events

const val LOGIN_RESULT_EVENT = "LRSE"
