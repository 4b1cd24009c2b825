/*
 * Gson-mapped wrapper holding an optional BufferConfig under the loadControlConfig key.
 */
package com.flipkart.android.configmodel

import com.google.gson.annotations.SerializedName

class MediaConfig {
    @SerializedName("loadControlConfig")
    var loadControlConfig: BufferConfig? = null
}
