/*
 * Declares an empty class; it adds nothing beyond what Object provides.
 */
package app.placeholder;

public class EmptyMarker {
}
