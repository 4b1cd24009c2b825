/*
 * Holds a claim flag, the wrapped button used to claim, and the status text. The flag is
 * primitive, so it starts as false.
 */
package lockin;

import app.product.model.ProductContentData;
import app.ui.DetailedRecord;
import wrapper.ValueWrapper;
import java.io.Serializable;

/**
 * Model read and written by ClaimAdapter.
 */
public class ClaimInfo implements Serializable {
    public boolean claimed;
    public ValueWrapper<DetailedRecord> claimButton;
    public ProductContentData claimStatusText;
}
