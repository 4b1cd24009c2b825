/*
 * Empty class with no fields or methods; it carries no data.
 */
package app.model.listing;

public class EmptyMarker {
}
