/*
 * Serializable pair of a ProductAnalytics source and a Document in details.
 */
package app.document;

import java.io.Serializable;

import app.catalog.ProductAnalytics;

public class Container implements Serializable {
    public ProductAnalytics source;
    public Document details;
}
