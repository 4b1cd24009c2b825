/*
 * Serializable response combining a string-keyed map of Banner values, a Widget config, a
 * DetailContainer meta and a two-level map of AttributeValue.
 */
package app.model.checkout;

import app.ui.AttributeValue;

import app.model8.DetailContainer;
import app.model8.Widget;

import java.io.Serializable;
import java.util.Map;

public class CheckoutResponse implements Serializable {
    public Map<String, Banner> bundles;
    public Widget config;
    public DetailContainer meta;
    public Map<String,Map<String,AttributeValue>> attributes;
}
