/*
 * Empty class with no fields or methods.
 */
package model.serial;

public class SerialMarker {}
