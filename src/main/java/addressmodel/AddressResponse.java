/*
 * Plain fields with no logic: ValueWrapper-wrapped OfferItem entries, plus a type and two message
 * strings.
 */
package addressmodel;

import app.model.offer.OfferItem;
import java.io.Serializable;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Model read and written by AddressResponseTypeAdapter.
 */
public class AddressResponse implements Serializable {
    public List<ValueWrapper<OfferItem>> addresses;
    public String type;
    public String errorMessage;
    public String noAddressMessage;
}
