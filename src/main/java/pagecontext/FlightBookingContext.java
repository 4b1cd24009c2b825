/*
 * Travel page context for a flight booking, extending PageContextBase: user and booking state,
 * flights, passenger counts, pricing and coin figures, product and category ids, loading state and
 * two actions.
 */
package pagecontext;

import pagecontexts.PageContextBase;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import flights.FlightList;
import java.util.List;
import tracking.EventTracking;

/**
 * Model read and written by TravelContextTypeAdapter.
 */
public class FlightBookingContext extends PageContextBase {
    public Boolean isNewUser;
    public EventTracking fdpEventTracking;
    public String bookingId;
    public String bookingStatus;
    public List<FlightList> flights;
    public Integer diffToDeparture;
    public String cabinClass;
    /**
     * The only primitive field here, so it reads false when absent; every other field is an object
     * and may be null.
     */
    public boolean international;
    public String tripType;
    /**
     * Passenger counts are split by adult, child and infant; none is derived from the others here.
     */
    public Integer adultCount;
    public Integer childCount;
    public Integer infantCount;
    public Integer totalSectors;
    public String couponCode;
    public String sProduct;
    public Integer coinsSpent;
    /**
     * Money figures are Double, while coinsSpent and pendingCoins are Integer.
     */
    public Double coinsDiscount;
    public Integer pendingCoins;
    public Double instantDiscount;
    public String category;
    public String bu;
    public String vertical;
    public String marketplace;
    public String productId;
    public Double finalAmountPaid;
    public String loadingState;
    /**
     * Two separate RenderableAction values; either may be null.
     */
    public RenderableAction webCheckinAction;
    public RenderableAction orderDetailsAction;
}
