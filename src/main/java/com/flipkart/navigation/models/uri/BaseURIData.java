/*
 * Holds a screen type, a list of constraint strings and a string-to-string meta map, all null
 * until set. The setters store the given references as they are. BaseURIData$TypeAdapter fills it
 * from JSON, and URINode extends it.
 */
package com.flipkart.navigation.models.uri;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public class BaseURIData {
    private String screenType;
    private List<String> constraints;
    private Map<String, String> meta;

    public List<String> getConstraints() {
        return constraints;
    }

    @Nullable
    public Map<String, String> getMeta() {
        return meta;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setConstraints(List<String> constraints) {
        this.constraints = constraints;
    }

    public void setMeta(Map<String, String> meta) {
        this.meta = meta;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
