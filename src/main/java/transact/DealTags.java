package transact;

import java.io.Serializable;

/**
 * Value the ProductDetailsData, ProductDetailsTypeAdapter adapters carry under one of its keys.
 */
public class DealTags implements Serializable {
}
