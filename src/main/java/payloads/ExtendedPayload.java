/*
 * MetaPayload extended with a thumbnail page, a boxed timestamp, an image list and a price range.
 */
package payloads;

import java.util.List;

import app.model4.Page;

public class ExtendedPayload extends MetaPayload {
    public Page thumbnail;
    public Long timestamp;
    public List<ImagePayload> images;
    public PriceRange priceRange;
}
