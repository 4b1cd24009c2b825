/*
 * Declares a class with no fields, no methods and no supertype beyond Object.
 */
package app.catalog;

public class EmptyModel {
}
