/*
 * Exposes the HLS playlist and transport-segment file suffixes through companion getters.
 */
package com.flipkart.media.utils

class FileSuffixes {
    companion object {
        /**
         * Private, so only this companion can change it; callers get the current value through the
         * getters.
         */
        private var m3u8Suffix: String = ".m3u8"
        private var tsSuffix: String = ".ts"

        fun getM3U8_FILE_SUFFIX(): String {
            return m3u8Suffix
        }

        fun getTS_FILE_SUFFIX(): String {
            return tsSuffix
        }
    }
}
