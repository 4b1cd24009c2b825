// Stand-in for Glide 4's GlideUrl: a URL model (string or java.net.URL).
package com.bumptech.glide.load.model;

import com.bumptech.glide.load.Key;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Map;

public class GlideUrl implements Key {
    private final String stringUrl;
    private final URL url;

    public GlideUrl(String url) {
        this.stringUrl = url;
        this.url = null;
    }

    public GlideUrl(URL url) {
        this.stringUrl = null;
        this.url = url;
    }

    public String toStringUrl() {
        return stringUrl != null ? stringUrl : url.toString();
    }

    public URL toURL() throws MalformedURLException {
        return url != null ? url : new URL(toStringUrl());
    }

    /** The headers sent with the request for this URL. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public String getCacheKey() {
        return toStringUrl();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKey().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideUrl && getCacheKey().equals(((GlideUrl) o).getCacheKey());
    }

    @Override
    public int hashCode() {
        return getCacheKey().hashCode();
    }

    @Override
    public String toString() {
        return getCacheKey();
    }
}
