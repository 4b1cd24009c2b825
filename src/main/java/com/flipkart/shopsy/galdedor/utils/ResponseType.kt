/*
 * Maps the network, cached and paginated response kinds to integers.
 */
package com.flipkart.shopsy.galdedor.utils

enum class ResponseType(val type : Int){
    NETWORK(0),CACHED(1),PAGINATED(2)
}
