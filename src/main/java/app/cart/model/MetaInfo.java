/*
 * Serializable metadata that ApiEnvelope reads from META_INFO. It bundles a request id, a headers
 * map, AbWrapper page info, a FlagMap session and a KeyValue page.
 */
package app.cart.model;

import java.io.Serializable;
import java.util.Map;

import abmodel.AbWrapper;

public class MetaInfo implements Serializable {

    public String requestId;
    public AbWrapper pageInfo;
    public Map<String, String> headers;
    public FlagMap session;
    public KeyValue page;
}
