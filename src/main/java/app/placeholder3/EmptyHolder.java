/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package app.placeholder3;

public class EmptyHolder {
}
