/*
 * Names the two error categories, network and server, as strings.
 */
package com.flipkart.shopsy.galdedor.utils

enum class ErrorType (val type:String) {
    NETWORK("network"),
    SERVER("server")
}
