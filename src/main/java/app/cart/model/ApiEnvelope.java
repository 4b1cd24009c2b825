/*
 * Generic response envelope whose payload type T is chosen by the caller. Every field carries
 * Expose, so it is kept even when Gson is set to serialize only exposed fields. The fields carry
 * the response payload, meta info, status and error details, request data, checkout and session
 * blocks.
 */
package app.cart.model;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

import java.io.Serializable;
import java.util.Map;

import model.checkout.CheckoutInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level response envelope; each field binds to the key named in its SerializedName, not to the
 * Java field name.
 */
public class ApiEnvelope<T> implements Serializable {

    @Expose
    @SerializedName("RESPONSE")
    public T response;

    @Expose
    @SerializedName("META_INFO")
    public MetaInfo metaInfo;

    /**
     * A primitive int reads 0 when the key is absent, while errorCode, an Integer, stays null;
     * this lets code tell a missing value from zero.
     */
    @Expose
    @SerializedName("STATUS_CODE")
    public int statusCode;

    @Expose
    @SerializedName("ERROR_CODE")
    public Integer errorCode;

    @Expose
    @SerializedName("ERROR_MESSAGE")
    public String errorMessage;

    @Expose
    @SerializedName("REQUEST")
    public Map<String, Object> request;

    /**
     * This key uses a hyphen, unlike the underscore keys around it.
     */
    @Expose
    @SerializedName("REQUEST-ID")
    public String requestId;

    /**
     * Binds the lowercase JSON key hashCode to the field hash.
     */
    @Expose
    @SerializedName("hashCode")
    public Integer hash;

    @Expose
    @SerializedName("VELLATRO")
    public CheckoutInfo vellatro;

    /**
     * The TTL arrives as a string, not a number.
     */
    @Expose
    @SerializedName("CACHE_INVALIDATION_TTL")
    public String cacheInvalidationTtl;

    @Expose
    @SerializedName("SESSION")
    public SessionResponse session;
}
