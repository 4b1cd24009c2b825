/*
 * Serializable wrapper whose one value holder is read from the JSON key "actionRequestContext".
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemWrapper implements Serializable {

    @SerializedName("actionRequestContext")
    public ValueHolder item;
}
