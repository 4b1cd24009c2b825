/*
 * Serializable state of one item: flags, a timestamp, per-index ValueFlag entries, and a quantity.
 * The price is kept as a raw Gson JsonObject rather than a typed field, and extra text parameters
 * are held in a StringMap.
 */
package app.model.page2;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.Map;

public class ItemState implements Serializable {

    public String id;
    public boolean active;
    public Long timestamp;
    public Map<Integer, ValueFlag> valuesByIndex;
    public boolean available;
    public boolean inStock;
    public Integer quantity;
    public JsonObject price;
    public StringMap info;
}
