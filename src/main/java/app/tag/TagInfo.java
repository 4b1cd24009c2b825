/*
 * Serializable tag of four strings; Expose on each keeps them in Gson output even when Gson is set
 * to handle only Expose-marked fields.
 */
package app.tag;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TagInfo implements Serializable {
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("color")
    public String color;

    @Expose
    @SerializedName("shortDesc")
    public String shortDesc;
}
