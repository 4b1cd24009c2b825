/*
 * Declares an empty class with no fields or methods; only its type is usable.
 */
package app.header;

public class HeaderMarker
{
}
