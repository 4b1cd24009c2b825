/*
 * Defines a single-constant enum whose only action kind is IMAGE.
 */
package actiontype

enum class ImageKind {
    IMAGE
}
