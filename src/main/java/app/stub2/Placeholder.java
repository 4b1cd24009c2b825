/*
 * Empty class with no fields or methods.
 */
package app.stub2;

public class Placeholder {}
