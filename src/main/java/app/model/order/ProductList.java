package app.model.order;

/** Stores list of product items. */
public class ProductList extends BaseList<ProductItem> {}
