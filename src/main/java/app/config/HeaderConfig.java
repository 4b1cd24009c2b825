/*
 * Serializable header defaults (header type, title and whether an initial loader shows), read from
 * JSON through Gson SerializedName keys. They are exposed both as public fields and through plain
 * getters and setters, and both routes touch the same fields.
 */
package app.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HeaderConfig implements Serializable {

    @SerializedName("defaultHeaderType")
    public String defaultHeaderType;

    /**
     * Primitive, so it stays false whenever nothing sets it, including when the key is absent from
     * the JSON.
     */
    @SerializedName("showInitialLoader")
    public boolean showInitialLoader;

    @SerializedName("defaultHeaderTitle")
    public String defaultHeaderTitle;

    public String getDefaultHeaderTitle() {
        return defaultHeaderTitle;
    }

    public String getDefaultHeaderType() {
        return defaultHeaderType;
    }

    public boolean isShowInitialLoader() {
        return showInitialLoader;
    }

    public void setDefaultHeaderTitle(String defaultHeaderTitle) {
        this.defaultHeaderTitle = defaultHeaderTitle;
    }

    public void setDefaultHeaderType(String defaultHeaderType) {
        this.defaultHeaderType = defaultHeaderType;
    }

    public void setShowInitialLoader(boolean showInitialLoader) {
        this.showInitialLoader = showInitialLoader;
    }
}
