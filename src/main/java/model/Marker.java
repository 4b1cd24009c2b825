/*
 * Empty class with no fields, methods or declared supertype.
 */
package model;

public class Marker {
}
