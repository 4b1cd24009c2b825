/*
 * Declares a class with no fields, constructors or methods of its own.
 */
package widget.data;

public class Placeholder {
}
