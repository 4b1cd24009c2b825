package app.product.model;

import java.io.Serializable;

/**
 * Value the BasicProductTypeAdapter, DetailedProductTypeAdapter adapters carry under one of its keys.
 */
public class UrgencyInfo implements Serializable {
}
