/*
 * Mutable holder for one audio asset's file, URL, loop and type settings.
 */
package com.flipkart.android.configmodel

class AudioAsset {
    var fileName: String? = null
    var audioUrl: String? = null
    var loop: Boolean? = null
    var audioType: String? = null
}
