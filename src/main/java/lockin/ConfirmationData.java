package lockin;

import app.ui.RangeRecord;
import java.io.Serializable;

/**
 * Model read and written by TransactionInfoAdapter.
 */
public class ConfirmationData implements Serializable {
    public RangeRecord transactionInfo;
    public RangeRecord message;
}
