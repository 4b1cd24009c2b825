/*
 * Converts React Native bridge maps and arrays into Gson JSON trees. The public map converter and
 * the private array converter call each other for every nested level. Bridge numbers are read as
 * doubles, and when wholeNumbersAsInt is set, values with no nonzero fractional digits are stored
 * as Int. Null input gives an empty object or array, and entries of any other type are skipped.
 */
package com.flipkart.shopsy.utils

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

// ------------------------------
// ReadableArray → JsonArray
// ------------------------------
private fun convertArrayToJson(
    array: ReadableArray?,
    wholeNumbersAsInt: Boolean
): JsonArray {
    val arr = JsonArray()
    array ?: return arr

    for (i in 0 until array.size()) {
        when (array.getType(i)) {

            ReadableType.Null ->
                arr.add(JsonNull.INSTANCE)

            ReadableType.Boolean ->
                arr.add(array.getBoolean(i))

            ReadableType.Number -> {
                val value = array.getDouble(i)
                arr.add(toNumber(value, wholeNumbersAsInt))
            }

            ReadableType.String ->
                arr.add(array.getString(i))

            ReadableType.Map -> {
                val map = array.getMap(i)
                val nestedJson: JsonObject? = map?.convertMapToJson(wholeNumbersAsInt)
                // If the nested map is null, Gson's add stores JsonNull in that slot.
                arr.add(nestedJson)
            }

            ReadableType.Array ->
                arr.add(
                    convertArrayToJson(
                        array.getArray(i),
                        wholeNumbersAsInt
                    )
                )

            else -> {}
        }
    }

    return arr
}

// ------------------------------
// ReadableMap → JsonObject
// ------------------------------
fun ReadableMap?.convertMapToJson(
    wholeNumbersAsInt: Boolean = false
): JsonObject {
    val json = JsonObject()
    val map = this ?: return json

    val iterator = map.keySetIterator()

    while (iterator.hasNextKey()) {
        val key = iterator.nextKey()

        when (map.getType(key)) {

            ReadableType.Null ->
                json.add(key, null)

            ReadableType.Boolean ->
                json.addProperty(key, map.getBoolean(key))

            ReadableType.Number -> {
                val num = map.getDouble(key)
                // This follows the same rule as toNumber: with the flag set, 3.0 is stored as 3
                // while 3.5 stays 3.5.
                if (wholeNumbersAsInt && isWholeNumber(num))
                    json.addProperty(key, num.toInt())
                else
                    json.addProperty(key, num)
            }

            ReadableType.String ->
                json.addProperty(key, map.getString(key))

            ReadableType.Map ->
                json.add(
                    key,
                    getMapOrNull(map, key).convertMapToJson(wholeNumbersAsInt)
                )

            ReadableType.Array ->
                json.add(
                    key,
                    convertArrayToJson(
                        map.getArray(key),
                        wholeNumbersAsInt
                    )
                )

            else -> {}
        }
    }

    return json
}

// ------------------------------
// Helpers
// ------------------------------

private fun isWholeNumber(value: Double): Boolean {
    // Checks the text after '.' for any character other than '0': 4.0 gives "4.0" and returns
    // true, while 4.25 returns false. "NaN" and "Infinity" contain no '.', so indexOf gives -1,
    // the scan starts at index 0, and the first letter makes the result false.
    val str = value.toString()
    val decimalIndex = str.indexOf('.')
    for (i in decimalIndex+1 until str.length){
        if(str[i]!='0')
            return false
    }
    return true
}

private fun toNumber(value: Double, wholeNumbersAsInt: Boolean): Number {
    return if (wholeNumbersAsInt && isWholeNumber(value))
        value.toInt()
    else
        value
}

/**
 * Returns null when the map is null or lacks the key; getStringOrNull below does the same for
 * strings.
 */
fun getMapOrNull(
    map: ReadableMap?,
    key: String
): ReadableMap? =
    if (map != null && map.hasKey(key))
        map.getMap(key)
    else null


fun getStringOrNull(
    map: ReadableMap?,
    key: String
): String? =
    if (map != null && map.hasKey(key))
        map.getString(key)
    else null
