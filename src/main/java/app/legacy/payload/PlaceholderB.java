/*
 * Empty public class with no fields, methods or declared constructors.
 */
package app.legacy.payload;

public class PlaceholderB {
}
