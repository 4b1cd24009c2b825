/*
 * Top-level routing model with three lists: URINode trees under uriContext, and PathData entries
 * under absolutePathContext and regexContext. All three are null until set. The setters keep the
 * given list references as they are, and URLRouteConfig$TypeAdapter fills them from JSON.
 */
package com.flipkart.navigation.models.uri;

import java.util.List;

public class URLRouteConfig {
    private List<URINode> uriContext;
    private List<PathData> absolutePathContext;
    private List<PathData> regexContext;

    public List<PathData> getAbsolutePathContext() {
        return absolutePathContext;
    }

    public List<PathData> getRegexContext() {
        return regexContext;
    }

    public List<URINode> getUriContext() {
        return uriContext;
    }

    public void setAbsolutePathContext(List<PathData> absolutePathContext) {
        this.absolutePathContext = absolutePathContext;
    }

    public void setRegexContext(List<PathData> regexContext) {
        this.regexContext = regexContext;
    }

    public void setUriContext(List<URINode> uriContext) {
        this.uriContext = uriContext;
    }
}
