/*
 * An open internal subclass of BaseHolder that adds no members of its own.
 */
package app.io

@Suppress("NO_ACTUAL_FOR_EXPECT")
internal open class DerivedHolder : BaseHolder()
