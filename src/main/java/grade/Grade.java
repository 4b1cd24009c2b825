package grade;

import java.io.Serializable;

/**
 * Value the ProductCardAdapter, ProductDetailsData adapters carry under one of its keys.
 */
public class Grade implements Serializable {
}
