/*
 * Lists journey implementation types; DEFAULT is its only value.
 */
package com.flipkart.shopsy.journeypagetags

enum class JourneyImplType {

    DEFAULT

}
