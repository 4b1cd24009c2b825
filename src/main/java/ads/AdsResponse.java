package ads;

import java.io.Serializable;

/**
 * Value the DiscoveryResponse, DiscoveryResponseTypeAdapter adapters carry under one of its keys.
 */
public class AdsResponse implements Serializable {
}
