/*
 * Serializable filter choice holding a label, a key, a value and a checked flag.
 */
package app.model.product2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FilterOption implements Serializable {
    public String label;
    public @SerializedName("isChecked") @Expose boolean checked;
    public String key;
    public String value;
}
