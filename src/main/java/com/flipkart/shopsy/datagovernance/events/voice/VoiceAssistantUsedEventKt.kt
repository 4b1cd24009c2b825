/*
 * Defines the short keys shared by tracking maps and serialized voice assistant event fields, plus
 * the user action names; JvmName keeps the generated Java class named VoiceAssistantUsedEventKt.
 */
@file:JvmName("VoiceAssistantUsedEventKt")

package com.flipkart.shopsy.datagovernance.events.voice

const val KEY_USERACTION = "ua"

const val KEY_INSTANCEID = "iid"

const val KEY_ASSISTANTSESSIONID = "asid"

const val KEY_FLIPPISTATE = "fs"

const val KEY_ASSISTANT_TYPE = "at"

const val KEY_QUERY = "q"

const val KEY_AUDIOID = "aid"

const val KEY_AUTO_LISTEN = "al"

const val KEY_HINT_TEXT = "ht"

const val KEY_ERROR_TYPE = "et"

const val TYPE_USERACTION_CLOSE_PANEL_MANUAL = "ClosePanelManual"

const val TYPE_USERACTION_CLOSE_PANEL_SYSTEM = "ClosePanelSystem"

const val TYPE_USERACTION_VOICE_INPUT = "VoiceInput"
