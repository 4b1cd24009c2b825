package com.flipkart.android.configmodel

import json.FieldAlias

class MediaConfig {
    /**
     * Stays null when nothing sets it.
     */
    @FieldAlias("loadControlConfig")
    var loadControlConfig: BufferConfig? = null
}
