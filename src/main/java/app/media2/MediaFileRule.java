package app.media2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Rule that matches URIs against basePattern and fileUrl. Both compiled patterns are built lazily,
 * on first use, and then cached.
 */
public class MediaFileRule {
    public String resourceKey;
    /**
     * volatile makes the double-checked lazy compile publish a fully built Pattern to other
     * threads.
     */
    private transient volatile Pattern compiledFileUrlPattern;
    public String fileUrl;
    public String basePattern;
    public String fileName;
    public String mimeType;
    private transient volatile Pattern compiledBasePattern;

    /**
     * Returns null when basePattern is null or empty. matchPattern then returns false.
     */
    private Pattern compileBasePattern() {
        if (this.compiledBasePattern == null && !TextUtils.isEmpty(basePattern)) {
            synchronized (this) {
                // Checked again under the lock so that only one thread compiles the pattern.
                if (this.compiledBasePattern == null) {
                    this.compiledBasePattern = Pattern.compile(basePattern);
                }
            }
        }
        return this.compiledBasePattern;
    }

    public String getBasePattern() {
        return this.basePattern;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFileUrl() {
        return this.fileUrl;
    }

    /**
     * Stays null until matchesFileUrl runs once or setFileUrlPattern is called.
     */
    public Pattern getFileUrlPattern() {
        return this.compiledFileUrlPattern;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getResourceKey() {
        return this.resourceKey;
    }

    /**
     * Returns false for a null URI or an empty basePattern. Otherwise the whole of the path, plus
     * "?" and the query when there is one, must match.
     */
    public boolean matchPattern(Uri uri) {
        if (uri != null) {
            Pattern compiledPattern = compileBasePattern();
            if (compiledPattern != null && uri.buildUpon().build() != null) {
                String pathAndQuery = uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
                if (pathAndQuery != null) {
                    return compiledPattern.matcher(pathAndQuery).matches();
                }
            }
        }
        return false;
    }

    /**
     * Returns false for a null or empty URI or a null fileUrl. Otherwise the URI must start with
     * the fileUrl text.
     */
    public boolean matchesFileUrl(Uri url) {
        String uri = url != null ? url.toString() : null;
        boolean matches = false;
        if (!TextUtils.isEmpty(uri) && (this.compiledFileUrlPattern != null || getFileUrl() != null)) {
            if (this.compiledFileUrlPattern == null) {
                synchronized (this) {
                    if (this.compiledFileUrlPattern == null) {
                        // fileUrl is quoted, so its dots and question marks match literally. The
                        // pattern is compiled only once, so a later setFileUrl has no effect until
                        // setFileUrlPattern resets it.
                        this.compiledFileUrlPattern = Pattern.compile("^" + Pattern.quote(getFileUrl()) + "(.*)");
                    }
                }
            }
            matches = this.compiledFileUrlPattern.matcher(uri).matches();
        }
        return matches;
    }

    public void setBasePattern(String basePattern) {
        this.basePattern = basePattern;
    }

    /**
     * Replaces the cached base pattern directly. basePattern is not recompiled afterward.
     */
    public void setBaseUrlPattern(Pattern compiledBasePattern) {
        this.compiledBasePattern = compiledBasePattern;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFileUrlPattern(Pattern compiledFileUrlPattern) {
        this.compiledFileUrlPattern = compiledFileUrlPattern;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }
}
