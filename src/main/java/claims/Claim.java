package claims;

import java.io.Serializable;

/**
 * Value the SitewideCouponAdapter adapter carries under one of its keys.
 */
public class Claim implements Serializable {
}
