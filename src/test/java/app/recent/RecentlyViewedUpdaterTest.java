/*
 * Builds a five-entry recently viewed list, P0 to P4, and views P4 again through
 * RecentlyViewedUpdater.addToRecentList. The list must keep its size, and the very same wrapper
 * object must move to index 0.
 */
package app.recent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.ui.BaseComponent;

import com.flipkart.mapi.model.component.data.renderables.ProductListingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import wrapper.ValueWrapper;

/** A product viewed again moves to the front of the recently viewed list, wherever it was. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedUpdaterTest {

    /**
     * listingId is L plus the id, so P4 gives LP4.
     */
    private static ProductListingData product(String id) {
        ProductListingData product = new ProductListingData();
        product.id = id;
        product.listingId = "L" + id;
        return product;
    }

    @Test
    public void aProductFurtherDownMovesToTheFrontWithoutACopy() {
        List<ValueWrapper<BaseComponent>> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ValueWrapper<BaseComponent> item = new ValueWrapper<>();
            item.value = product("P" + i);
            items.add(item);
        }
        // The wrapper's reference is kept so its identity can be checked after the call.
        ValueWrapper<BaseComponent> fifth = items.get(4);
        // A new product object with the matching id is passed, so the entry has to be found by id,
        // not by object identity.
        RecentlyViewedUpdater.addToRecentList(product("P4"), items, null, "P4");
        assertEquals(5, items.size());
        // assertSame rather than assertEquals: the entry must be moved, not recreated.
        assertSame(fifth, items.get(0));
    }
}
