/*
 * Empty class with no fields or methods, so it carries no state.
 */
package app.items;

public class ReservedPlaceholder {
}
