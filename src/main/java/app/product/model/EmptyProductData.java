/*
 * Model class with no fields of its own.
 */
package app.product.model;

public class EmptyProductData {
}
