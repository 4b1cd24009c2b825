/*
 * Enumerates the product list layouts: Mini, List, Grid, Full and Default.
 */
package com.flipkart.shopsy.analytics;

public enum ProductListViewType {
    Mini,
    List,
    Grid,
    Full,
    Default
}
