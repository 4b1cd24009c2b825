/*
 * Empty class with no fields or methods, so instances hold no data.
 */
package app.model4;

public class EmptyProductModel {
}
