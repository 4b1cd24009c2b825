/*
 * Declares an empty class with no fields or methods.
 */
package app.model8;

public class EmptyHolder {
}
