/*
 * Checks PriceOfferText.getOfferText with amount display switched on. A null or zero
 * discountAmount falls back to the percentage text, and a positive amount uses the rupee text.
 */
package app.offer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.shopsy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discount label of a price, when the amount format is asked for but no amount is sent. */
@RunWith(RobolectricTestRunner.class)
public class PriceOfferTextTest {

    /**
     * Every price has amount display on and a total discount of 10.0, so only discountAmount
     * varies between cases.
     */
    private static PriceData price(Double discountAmount) {
        PriceData priceData = new PriceData();
        priceData.showDiscountAsAmount = true;
        priceData.totalDiscount = 10.0;
        priceData.discountAmount = discountAmount;
        return priceData;
    }

    @Test
    public void aMissingOrZeroAmountShowsThePercentage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.off, 10), PriceOfferText.getOfferText(context, price(null)));
        assertEquals(context.getString(R.string.off, 10), PriceOfferText.getOfferText(context, price(0.0)));
        // 150.7 is expected as 150 in rs_off, so the amount is truncated rather than rounded to
        // 151.
        assertEquals(context.getString(R.string.rs_off, 150), PriceOfferText.getOfferText(context, price(150.7)));
    }
}
