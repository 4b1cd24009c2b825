/*
 * Matches Android Uri values against two regular expressions built from string fields. The
 * basePattern must match the path plus query in full, and fileUrl is treated as a literal prefix
 * of the whole URI string. Each Pattern is compiled on first use and then cached, and setters can
 * also supply or replace a cached Pattern directly.
 */
package app.resource;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class FileRule {

    public String basePattern;
    public String fileName;
    public String fileUrl;
    public String resourceKey;
    public String mimeType;
    /**
     * The caches are transient so they stay out of serialized state, and volatile so the
     * double-checked locking below hands other threads a fully built Pattern.
     */
    private transient volatile Pattern baseUrlPattern;
    private transient volatile Pattern fileUrlPattern;

    /**
     * Compiles basePattern once. When basePattern is null or empty it returns whatever was cached
     * or set, possibly null, and a later setBasePattern call does not recompile a pattern that is
     * already cached.
     */
    private Pattern compileBasePattern() {
        if (baseUrlPattern == null) {
            if (!TextUtils.isEmpty(basePattern)) {
                synchronized (this) {
                    if (baseUrlPattern == null)
                        baseUrlPattern = Pattern.compile(basePattern);
                }
            }
        }
        return baseUrlPattern;
    }

    /**
     * Function to check whether {@code uri} matches the base pattern this rule uses
     */
    public boolean matchPattern(Uri uri) {
        if (uri == null) return false;

        Pattern basePattern = compileBasePattern();

        if(uri.buildUpon().build() == null) return false;

        String uriPath = uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
        if (uriPath == null) return false;

        if (basePattern == null) return false;

        return basePattern.matcher(uriPath).matches();
    }

    /**
     * Checks whether <code>uri</code> has a file url starting with the stored <code>fileUrl</code>
     */
    public boolean matchesFileUrl(Uri uri)
    {
        String uriString = (uri != null) ? uri.toString() : null;
        boolean result = false;
        if (!TextUtils.isEmpty(uriString) && (fileUrlPattern != null || getFileUrl() != null)) {
            if (fileUrlPattern == null) {
                synchronized (this) {
                    if (fileUrlPattern == null)
                        fileUrlPattern = Pattern.compile("^" + Pattern.quote(getFileUrl()) + "(.*)");
                }
            }
            result = fileUrlPattern.matcher(uriString).matches();
        }
        return result;
    }


    public void setBasePattern(String basePattern) {
        this.basePattern = basePattern;
    }

    public void setBaseUrlPattern(Pattern baseUrlPattern) {
        this.baseUrlPattern = baseUrlPattern;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileUrlPattern(Pattern fileUrlPattern) {
        this.fileUrlPattern = fileUrlPattern;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getBasePattern() {
        return basePattern;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public Pattern getFileUrlPattern() {
        return fileUrlPattern;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getResourceKey() {
        return resourceKey;
    }

}
