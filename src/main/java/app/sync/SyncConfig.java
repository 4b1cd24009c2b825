/*
 * Serializable grouping of primary and secondary widgets, a SyncPreference and a fallback
 * DetailedRecord, each inside a ValueWrapper.
 */
package app.sync;

import app.product.model.ProductBaseWidget;
import app.ui.DetailedRecord;

import wrapper.ValueWrapper;

import java.io.Serializable;

public class SyncConfig implements Serializable {
    public ValueWrapper<ProductBaseWidget> primary;
    public ValueWrapper<ProductBaseWidget> secondary;
    public ValueWrapper<SyncPreference> preference;
    public ValueWrapper<DetailedRecord> fallback;
}
