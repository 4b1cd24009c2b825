/*
 * ApiEnvelope typed with EmptyPayload that adds a single caption string.
 */
package app.response;

import app.cart.model.ApiEnvelope;
import app.product.widget.EmptyPayload;

public class CaptionComponent extends ApiEnvelope<EmptyPayload> {
    public String caption;
}
