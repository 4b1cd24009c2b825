package com.flipkart.navigation.models.uri;

/**
 * One path segment of a URINode: an exact path (or "*"), a prefix or a suffix.
 */
public class URISegment {

    private String path;
    private String prefix;
    private String suffix;

    public String getPath() {
        return path;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
}
