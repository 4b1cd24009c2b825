package product;

import java.io.Serializable;

/**
 * Value the ListWidgetDataAdapter adapter carries under one of its keys.
 */
public class SellerInfoComponent implements Serializable {
}
