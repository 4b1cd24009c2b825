/*
 * Holds a previous page load's total time, event list and minimal meta, with a hand-written Gson
 * adapter that reads and writes them under the keys tt, ev and mt. The adapter fetches the Event
 * and MinimalMeta adapters from the given Gson once, at construction. It wraps the Event adapter
 * in a list adapter, so every read and write reuses them.
 */
package com.flipkart.shopsy.datagovernance.utils

import adapters.CommonAdapters
import com.google.gson.Gson
import com.google.gson.TypeAdapter as GsonTypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import com.flipkart.shopsy.datagovernance.events.common.onetech.Event
import com.flipkart.shopsy.datagovernance.events.common.onetech.MinimalMeta
import com.google.gson.reflect.TypeToken

data class PreviousPageLoadTime(
    @field:SerializedName("tt")
    var totalTime: Long? = null,

    @field:SerializedName("ev")
    var events: MutableList<Event>? = null,

    @field:SerializedName("mt")
    var meta: MinimalMeta? = null
) {
    internal class TypeAdapter(private val gson: Gson) :
        GsonTypeAdapter<PreviousPageLoadTime>() {
        private val eventAdapter: GsonTypeAdapter<Event> =
            gson.getAdapter(TypeToken.get(Event::class.java)) as GsonTypeAdapter<Event>
        private val eventsAdapter: GsonTypeAdapter<MutableList<Event>> =
            CommonAdapters.ListAdapter(eventAdapter, CommonAdapters.ArrayListFactory()) as
                    GsonTypeAdapter<MutableList<Event>>

        private val metaAdapter: GsonTypeAdapter<MinimalMeta> =
            gson.getAdapter(TypeToken.get(MinimalMeta::class.java)) as GsonTypeAdapter<MinimalMeta>

        /**
         * A JSON null gives null. Any other non-object value is skipped and also gives null.
         */
        override fun read(reader: JsonReader): PreviousPageLoadTime? {
            when (reader.peek()) {
                JsonToken.NULL -> {
                    reader.nextNull()
                    return null
                }

                // Only an object falls through to the parsing below, and its opening token is left
                // for beginObject to consume.
                JsonToken.BEGIN_OBJECT -> {
                }

                else -> {
                    reader.skipValue()
                    return null
                }
            }
            reader.beginObject()
            val res = PreviousPageLoadTime()
            // Keys may come in any order. Unknown keys are skipped and missing ones leave their
            // field null, so {"tt":5} gives totalTime 5 with events and meta null.
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "tt" -> res.totalTime =
                        CommonAdapters.LongAdapter.read(reader)

                    "ev" -> res.events = eventsAdapter.read(reader)
                    "mt" -> res.meta = metaAdapter.read(reader)

                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return res
        }

        /**
         * All three keys are always written, and a null field is emitted as an explicit JSON null
         * instead of being left out.
         */
        override fun write(writer: JsonWriter, viewData: PreviousPageLoadTime?) {
            if (viewData == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            writer.name("tt")
            viewData.totalTime?.let { CommonAdapters.LongAdapter.write(writer, it) }
                ?: writer.nullValue()

            writer.name("ev")
            viewData.events?.let { eventsAdapter.write(writer, it) }
                ?: writer.nullValue()

            writer.name("mt")
            viewData.meta?.let { metaAdapter.write(writer, it) } ?: writer.nullValue()

            writer.endObject()
        }

        companion object {
            /**
             * This is the TypeToken for PreviousPageLoadTime, exposed as a static field for Java
             * callers.
             */
            @JvmField
            val TYPE_TOKEN: TypeToken<PreviousPageLoadTime> =
                TypeToken.get(PreviousPageLoadTime::class.java)
        }
    }
}
