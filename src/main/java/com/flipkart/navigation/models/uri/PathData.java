package com.flipkart.navigation.models.uri;

/**
 * A route given by a whole path or a path pattern. It inherits screenType, constraints and meta.
 */
public class PathData extends BaseURIData {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
