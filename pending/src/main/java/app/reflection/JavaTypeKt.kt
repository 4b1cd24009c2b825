/*
 * Gives a KType's Java reflection type, preferring the internal implementation's value, else the
 * stdlib conversion.
 */
package app.reflection

import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType as stdlibJavaType
import kotlin.reflect.jvm.internal.KTypeImpl

@OptIn(ExperimentalStdlibApi::class)
val KType.javaType: Type
    get() = (this as KTypeImpl).javaType ?: (this as KType).stdlibJavaType
