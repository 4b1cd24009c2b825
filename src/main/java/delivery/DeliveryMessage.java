package delivery;

import java.io.Serializable;

/**
 * Value the OfferInfoTypeAdapter adapter carries under one of its keys.
 */
public class DeliveryMessage implements Serializable {
}
