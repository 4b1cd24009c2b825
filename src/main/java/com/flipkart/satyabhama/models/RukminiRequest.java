/*
 * Image url model holding a template with {@width}, {@height} and {@quality} placeholders that are
 * filled in once the target size is known. generateIfRequired() produces and caches the concrete
 * url on its first call only, and getUrl() requires that to have happened. Settings made
 * beforehand, such as quality, scale type, the F7 and preview flags and the https host rewrite,
 * shape that one generation, and an empty input url is replaced by a placeholder template.
 * Parceling keeps only the raw url, the generated url and the cache-only flag; other settings come
 * back as defaults.
 */
package com.flipkart.satyabhama.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RukminiRequest extends GlideUrl implements BaseRequest, Parcelable, Serializable {

    private static final String WIDTH_STRING = "{@width}";
    private static final String HEIGHT_STRING = "{@height}";
    private static final String QUALITY_STRING = "{@quality}";
    private static final String WIDTH_PATTERN = "\\{@width\\}"; //regex for {@width}
    private static final String HEIGHT_PATTERN = "\\{@height\\}"; //regex for {@height}
    private static final String QUALITY_PATTERN = "\\{@quality\\}"; //regex for {@quality}
    private static final String HTTP_STRING = "http:";
    private static final String HTTPS_STRING = "https:";
    private static final String RUKMINIM2_STRING = "rukminim2";
    private static final String RUKMINIM1_STRING = "rukminim1";
    private static final String RUKMINI1_STRING = "rukmini1";

    /**
     * Matches any of the three tokens, so one scan finds them in the order they appear in the url.
     */
    private static final Pattern RUKMINI_PATTERN = Pattern.compile(HEIGHT_PATTERN + "|" + WIDTH_PATTERN + "|" + QUALITY_PATTERN);
    private static final String FLAGS_F7 = "&flags=F7";
    private static final String FLAGS_PREVIEW = "&flags=preview";
    private static final String SCALE_TYPE = "&st=";
    /**
     * Template used when the caller passes a null or empty url; it carries all three tokens, so it
     * still needs a real size.
     */
    private static String NO_IMAGE_RAW_URL = "https://images.example/www/{@width}/{@height}/placeholder.png?q={@quality}";

    private String rawUrl;
    /**
     * Stays null until the first generation; generateIfRequired and getUrl both depend on that.
     */
    private String generatedUrl = null;
    private String scaleType;
    private int defaultResourceId;
    private int nullResourceId;
    private int errorResourceId;
    private boolean onlyFromCache = false;
    private boolean enableF7 = false;
    private boolean previewThumbnail = false;
    /**
     * -1 means unset, making generateIfRequired fall back to the caller's default quality.
     */
    private int quality = -1;
    private boolean rukminiH2Enabled = false;

    public RukminiRequest(final String url) {
        // GlideUrl is given the template itself, since the size is not known at construction.
        super(fixIfEmpty(url));
        this.rawUrl = fixIfEmpty(url);
        throwExceptionIfRawUrlNull(rawUrl);
    }

    private static String fixIfEmpty(String url) {
        // TextUtils.isEmpty is true for both null and "", so both become NO_IMAGE_RAW_URL.
        return TextUtils.isEmpty(url) ? NO_IMAGE_RAW_URL : url;
    }

    /**
     * Besides returning the filled url it stores it in generatedUrl, which is what stops
     * generateIfRequired from generating again.
     */
    private String generate(final int height, final int width, final int quality) {
        if (rawUrl == null) {
            return null;
        }
        String replacedUrl;
        final ReplacementResult result = singlePassReplace(rawUrl, height, width, quality);
        replacedUrl = generatedUrl = result.getReplacedString();
        // A missing width or height only logs a stack trace; the url is still returned with the
        // value substituted, e.g. width 0 puts "/0/" in the path.
        if ((result.foundHeightIdentifier && height <= 0) || (result.foundWidthIdentifier && width <= 0)) {
            final Throwable illegalStateException = new IllegalStateException("The provided url " + rawUrl + " needs height and width to be specified" +
                    " in the imageview or using override(). Avoid using WRAP_CONTENT !");
            illegalStateException.printStackTrace();
        }
        return replacedUrl;
    }

    private ReplacementResult singlePassReplace(final String raw, final int height, final int width, final int quality) {
        final Matcher matcher = RUKMINI_PATTERN.matcher(raw);
        StringBuffer sb = new StringBuffer();

        boolean foundHeightIdentifier = false, foundWidthIdentifier = false;

        while (matcher.find()) {
            final String replacement;
            final String match = matcher.group(0);
            switch (match) {
                case WIDTH_STRING:
                    replacement = String.valueOf(width);
                    foundWidthIdentifier = true;
                    break;
                case HEIGHT_STRING:
                    replacement = String.valueOf(height);
                    foundHeightIdentifier = true;
                    break;
                case QUALITY_STRING:
                    replacement = String.valueOf(quality);
                    break;
                default:
                    replacement = match;
                    break;
            }

            matcher.appendReplacement(sb, replacement);
        }

        // Extra flags are appended before appendTail, so they follow the last token's replacement
        // and precede any text after it; F7 is added only when sb is non-empty, meaning at least
        // one token matched, as every replacement is a non-empty number.
        if (isEnableF7() && !TextUtils.isEmpty(sb)) {
            sb.append(FLAGS_F7);
        }
        if (scaleType != null) {
            sb.append(SCALE_TYPE)
                    .append(scaleType);
        }

        if (previewThumbnail) {
            sb.append(FLAGS_PREVIEW);
        }

        matcher.appendTail(sb);

        String replacedUrl = sb.toString();
        if (rukminiH2Enabled) {
            replacedUrl = replacedUrl.replace(HTTP_STRING, HTTPS_STRING)
                    .replace(RUKMINI1_STRING, RUKMINIM2_STRING).replace(RUKMINIM1_STRING, RUKMINIM2_STRING);
        }

        return new ReplacementResult(replacedUrl, foundHeightIdentifier, foundWidthIdentifier);
    }

    private void throwExceptionIfRawUrlNull(final String url) {
        // Rejects null and empty strings alike.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("RawUrl cannot be null");
        }
    }

    /**
     * Only the first call generates; later calls return null while getGeneratedUrl() keeps the
     * first result. Quality set through setQuality wins, e.g. 90 with defaultQuality 70 uses 90,
     * while unset (-1) uses 70.
     */
    public String generateIfRequired(int height, int width, int defaultQuality) {
        final String generatedUrl;
        if (this.generatedUrl == null) {
            generatedUrl = generate(height, width, quality != -1 ? quality : defaultQuality);
        } else {
            generatedUrl = null;
        }
        return generatedUrl;
    }

    public String getGeneratedUrl() {
        return generatedUrl;
    }

    @Override
    public int getDefaultResourceId() {
        return defaultResourceId;
    }

    @Override
    public void setDefaultResourceId(int defaultResourceId) {
        this.defaultResourceId = defaultResourceId;
    }

    @Override
    public int getErrorResourceId() {
        return errorResourceId;
    }

    @Override
    public void setErrorResourceId(int errorResourceId) {
        this.errorResourceId = errorResourceId;
    }

    @Override
    public int getNullResourceId() {
        return nullResourceId;
    }

    @Override
    public void setNullResourceId(int nullResourceId) {
        this.nullResourceId = nullResourceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rawUrl);
        // Only these three values are written; scale type, resource ids, quality and the F7,
        // preview and https flags are not, so a copy read back has their defaults.
        dest.writeString(generatedUrl);
        dest.writeByte(onlyFromCache ? (byte) 1 : 0);
    }

    protected RukminiRequest(Parcel in) {
        super(in.readString());
        // The first string read feeds the super constructor; rewinding to 0 reads it again as
        // rawUrl, which assumes this object's data starts at the beginning of the parcel.
        in.setDataPosition(0);
        this.rawUrl = in.readString();
        this.generatedUrl = in.readString();
        this.onlyFromCache = (in.readByte() != 0);
        // Unlike the public constructor, an empty rawUrl from the parcel is not replaced by the
        // placeholder and is rejected here.
        throwExceptionIfRawUrlNull(rawUrl);
    }

    public static final Parcelable.Creator<RukminiRequest> CREATOR = new Parcelable.Creator<RukminiRequest>() {
        @Override
        public RukminiRequest createFromParcel(Parcel source) {
            return new RukminiRequest(source);
        }

        @Override
        public RukminiRequest[] newArray(int size) {
            return new RukminiRequest[size];
        }
    };

    public String getRawUrl() {
        return rawUrl;
    }

    public String getUrl() {
        // Throws until generateIfRequired has filled generatedUrl.
        if (generatedUrl == null) {
            throw new IllegalStateException("call to generate() should happen before calling this method");
        }
        return generatedUrl;
    }

    public boolean isOnlyFromCache() {
        return onlyFromCache;
    }

    public void setOnlyFromCache(boolean onlyFromCache) {
        this.onlyFromCache = onlyFromCache;
    }

    public boolean isEnableF7() {
        return enableF7;
    }

    public void setEnableF7(boolean enableF7) {
        this.enableF7 = enableF7;
    }

    public void setEnablePreviewThumbnail(boolean enable) {
        this.previewThumbnail = enable;
    }

    public void setQuality(final int quality) {
        // Accepts 1 to 100 only; 0, negatives or 150 leave the previous value, which is -1 if
        // never set.
        if (quality > 0 && quality <= 100) {
            this.quality = quality;
        }
    }

    public void setH2Enabled(boolean enable) {
        this.rukminiH2Enabled = enable;
    }

    public String getScaleType() {
        return scaleType;
    }

    @Override
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Carries the filled url plus whether the width and height tokens appeared, which generate
     * needs to decide whether to log a missing-size error.
     */
    private static class ReplacementResult {
        final boolean foundHeightIdentifier, foundWidthIdentifier;
        final String replacedString;

        ReplacementResult(String replacedString, boolean foundHeightIdentifier, boolean foundWidthIdentifier) {
            this.replacedString = replacedString;
            this.foundHeightIdentifier = foundHeightIdentifier;
            this.foundWidthIdentifier = foundWidthIdentifier;
        }

        String getReplacedString() {
            return replacedString;
        }
    }
}
