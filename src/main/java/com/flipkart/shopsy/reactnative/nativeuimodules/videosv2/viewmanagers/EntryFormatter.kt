/*
 * Formats a map entry as "key -> value" for joining; the media view manager's data logging uses
 * the one shared instance.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.videosv2.viewmanagers

internal class EntryFormatter : Function1<MutableMap.MutableEntry<String, Any>, CharSequence> {
    override fun invoke(it: MutableMap.MutableEntry<String, Any>): CharSequence {
        return "${it.key} -> ${it.value}"
    }

    companion object {
        val ENTRY_FORMATTER = EntryFormatter()
    }

}
