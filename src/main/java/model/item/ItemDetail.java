/*
 * Serializable item record pairing a summary with callout details.
 */
package model.item;

import app.ui.CalloutData;

import java.io.Serializable;

public class ItemDetail implements Serializable {
    public ItemSummary summary;

    public CalloutData details;
}
