/*
 * Mutable holder for the result of matching a URL: the url itself, the screen type chosen for it,
 * its constraint list and the URLMeta with query and path data. BaseUriResolver fills it through
 * the setters, and ActivatedRoute$TypeAdapter reads and writes it through the same accessors;
 * every field may be null.
 */
package com.flipkart.navigation.models.uri.route;

import com.flipkart.navigation.models.uri.URLMeta;

import java.util.List;

public class ActivatedRoute {

    private List<String> constraints;
    private String screenType;
    private String url;
    private URLMeta urlMeta;

    public List<String> getConstraints() {
        return constraints;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getUrl() {
        return url;
    }

    public URLMeta getUrlMeta() {
        return urlMeta;
    }

    public void setConstraints(List<String> constraints) {
        this.constraints = constraints;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlMeta(URLMeta urlMeta) {
        this.urlMeta = urlMeta;
    }

}
