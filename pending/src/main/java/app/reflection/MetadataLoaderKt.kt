/*
 * Rebuilds a reflective KFunction for a function object from the Kotlin metadata annotation on its
 * class. The annotation's data is parsed into a name resolver and function proto, deserialized
 * into a descriptor, and wrapped with an empty container.
 */
package app.reflection

import kotlin.Metadata
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.deserializeToDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

fun <R> Function<R>.reflectFunction(): KFunction<R>? {
    // A class with no Kotlin metadata gives null.
    val classAnnotation = javaClass.getAnnotation(Metadata::class.java) ?: return null
    // Without serialized function data there is nothing to deserialize, so the result is null.
    val data1 = classAnnotation.data1.takeIf { it.isNotEmpty() } ?: return null
    val (nameResolver, proto) = JvmProtoBufUtil.readFunctionDataFrom(data1, classAnnotation.data2)
    val metadataVersion = JvmMetadataVersion(
        classAnnotation.metadataVersion,
        classAnnotation.extraInt and 8 != 0
    )
    // The cast is unchecked and takes R from the receiver's type.
    return KFunctionImpl(
        EmptyContainerForLocal,
        deserializeToDescriptor(
            javaClass,
            proto,
            nameResolver,
            TypeTable(proto.typeTable),
            metadataVersion,
            MemberDeserializer::loadFunction
        )
    ) as KFunction<R>
}
