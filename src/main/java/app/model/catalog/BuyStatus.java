package app.model.catalog;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Model read and written by BuyStatusAdapter.
 */
public class BuyStatus implements Serializable {
    public boolean disableBuy;
    public String message;
    public ArrayList<ExtraMessage> extraMessages;
}
