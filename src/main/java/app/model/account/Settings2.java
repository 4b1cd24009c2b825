/*
 * Serializable holder for display size, theme, locale and a string-keyed map of attributes.
 */
package app.model.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

/**
 * Settings of an {@link Account}.
 *
 * @see Attribute
 */
public class Settings2 implements Serializable {
    public int width;
    public int height;
    public String theme;
    public Map<String, Attribute> attributes;
    public String locale;
    /**
     * Gson reads and writes this field under the JSON key dummyFSN.
     */
    @SerializedName("dummyFSN")
    @Expose
    public String dummyFsn;
}
