/*
 * An empty final class with no fields or behavior, usable only as a type.
 */
package app.model;

public final class Placeholder {
}
