/*
 * Holds page-level tracking context: bu, new-user and login state, account id, page name and type,
 * cart summary tracking, marketplace tracking by key, and two fdp tracking values.
 */
package pagecontext;

import carttracking.CartSummaryTracking;
import carttracking.MarketplaceTracking;
import java.io.Serializable;
import java.util.Map;
import tracking.EventTracking;

/**
 * Model read and written by PageContextTypeAdapter.
 */
public class PageContext extends pagecontexts.PageContextBase implements Serializable {
    public String bu;
    /**
     * Boxed, so it can stay null, unlike loggedIn, which defaults to false.
     */
    public Boolean isNewUser;
    public EventTracking fdpEventTracking;
    public boolean loggedIn;
    public String accountId;
    public String pageName;
    public String pageType;
    public CartSummaryTracking cartSummaryTrackingData;
    public Map<String, MarketplaceTracking> marketPlaceTrackingDataMap;
    public Object fdpTrackingData;
}
