package app.cart.model;

import com.flipkart.rome.datatypes.response.session.v1.SessionResponse;

import java.io.Serializable;
import java.util.Map;

import model.checkout.CheckoutInfo;
import serialization.BindingFlag;
import serialization.FieldAlias;

/**
 * Top-level response envelope; each field binds to the key named in its FieldAlias, not to the
 * Java field name.
 */
public class ApiEnvelope<T> implements Serializable {

    @BindingFlag
    @FieldAlias("RESPONSE")
    public T response;

    @BindingFlag
    @FieldAlias("META_INFO")
    public MetaInfo metaInfo;

    /**
     * A primitive status reads 0 when absent, while the boxed errorCode may be null.
     */
    @BindingFlag
    @FieldAlias("STATUS_CODE")
    public int statusCode;

    @BindingFlag
    @FieldAlias("ERROR_CODE")
    public Integer errorCode;

    @BindingFlag
    @FieldAlias("ERROR_MESSAGE")
    public String errorMessage;

    @BindingFlag
    @FieldAlias("REQUEST")
    public Map<String, Object> request;

    @BindingFlag
    @FieldAlias("REQUEST-ID")
    public String requestId;

    /**
     * The wire key is "hashCode" and the field is named hash.
     */
    @BindingFlag
    @FieldAlias("hashCode")
    public Integer hash;

    @BindingFlag
    @FieldAlias("VELLATRO")
    public CheckoutInfo vellatro;

    @BindingFlag
    @FieldAlias("CACHE_INVALIDATION_TTL")
    public String cacheInvalidationTtl;

    @BindingFlag
    @FieldAlias("SESSION")
    public SessionResponse session;
}
