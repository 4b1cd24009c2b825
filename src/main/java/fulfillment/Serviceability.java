package fulfillment;

import java.io.Serializable;

/**
 * Value the ProductCardData, ProductCardDataAdapter adapters carry under one of its keys.
 */
public class Serviceability implements Serializable {
    public String message;
}
