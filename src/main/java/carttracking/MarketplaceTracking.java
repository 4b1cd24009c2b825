package carttracking;

import java.io.Serializable;

/**
 * Value the PageContextTypeAdapter adapter carries under one of its keys.
 */
public class MarketplaceTracking implements Serializable {
}
