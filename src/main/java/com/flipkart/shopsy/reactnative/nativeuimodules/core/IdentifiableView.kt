/*
 * Marks a view that exposes an integer ID, used to address its events and commands.
 */
package com.flipkart.shopsy.reactnative.nativeuimodules.core

interface IdentifiableView {
    fun getID(): Int
}
