/*
 * Declares an empty class with no fields or methods, like EmptyMarkerA.
 */
package app.item;

public class EmptyMarkerB

{

}
