package model.transaction;

import cardmodel.CardActionPrompt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionRecord extends CardActionPrompt {
    /**
     * Serialized under the key tx and also carries Expose.
     */
    @SerializedName("tx") @Expose
    public String transactionId;

    public String type;
    public String title;
}
