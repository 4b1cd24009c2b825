/*
 * An empty, open internal class that declares no members or behaviour.
 */
package app.io

internal open class Placeholder
