package model.transaction;

import prompt.CardActionPrompt;

import serialization.FieldMarker;
import serialization.SerializedKey;

public class TransactionRecord extends CardActionPrompt {
    /**
     * Serialized under the key tx and also carries FieldMarker.
     */
    @SerializedKey("tx") @FieldMarker
    public String transactionId;

    public String type;
    public String title;
}
