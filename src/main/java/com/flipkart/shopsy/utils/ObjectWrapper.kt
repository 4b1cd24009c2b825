/*
 * Mutable single-value holder whose equality and hashing follow the wrapped value.
 */
package com.flipkart.shopsy.utils

data class ObjectWrapper<T>(var value: T)
