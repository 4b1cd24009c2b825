/*
 * Gson model of one page's settings: a default header type and title plus an initial-loader flag,
 * with getters and setters over public fields. Keys absent from the JSON leave the strings null
 * and showInitialLoader false, so callers must handle both.
 */
package app.config6;

import com.google.gson.annotations.SerializedName;

public class PageConfig {
    @SerializedName("defaultHeaderType")
    public String defaultHeaderType;

    @SerializedName("defaultHeaderTitle")
    public String defaultHeaderTitle;

    @SerializedName("showInitialLoader")
    public boolean showInitialLoader;

    public String getDefaultHeaderType() {
        return defaultHeaderType;
    }

    public void setDefaultHeaderType(String defaultHeaderType) {
        this.defaultHeaderType = defaultHeaderType;
    }

    public String getDefaultHeaderTitle() {
        return defaultHeaderTitle;
    }

    public void setDefaultHeaderTitle(String defaultHeaderTitle) {
        this.defaultHeaderTitle = defaultHeaderTitle;
    }

    public boolean isShowInitialLoader() {
        return showInitialLoader;
    }

    public void setShowInitialLoader(boolean showInitialLoader) {
        this.showInitialLoader = showInitialLoader;
    }
}
