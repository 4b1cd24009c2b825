/*
 * Builds one AspectRating with two options wrapped in ValueWrapper and hands it to
 * RichNavigationAdapter through setData. It then instantiates page 0 into a FrameLayout and reads
 * the button texts. option wraps an AspectData with only its title set, the one field the check
 * reads.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.flipkart.shopsy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.AspectData;
import app.ui.AspectRating;
import wrapper.ValueWrapper;

/** The aspect rating pager: an aspect page fills one button per option it has. */
@RunWith(RobolectricTestRunner.class)
public class RichNavigationAdapterTest {

    private static ValueWrapper<AspectData> option(String title) {
        AspectData data = new AspectData();
        data.title = title;
        ValueWrapper<AspectData> wrapper = new ValueWrapper<>();
        wrapper.value = data;
        return wrapper;
    }

    @Test
    public void anAspectWithTwoOptionsBuildsItsPage() {
        AspectRating rating = new AspectRating();
        rating.aspectText = "Fit";
        rating.options = new ArrayList<>();
        rating.options.add(option("Tight"));
        rating.options.add(option("Loose"));
        ValueWrapper<AspectRating> widget = new ValueWrapper<>();
        widget.value = rating;
        // RichItem pairs the key 'fit' with the wrapped rating; a single item gives the adapter
        // one page, index 0.
        List<RichItem> items = Collections.singletonList(new RichItem("fit", widget));

        RichNavigationAdapter adapter = new RichNavigationAdapter(RuntimeEnvironment.getApplication(), null, null, null);
        adapter.setData(items, null);
        // instantiateItem returns the page as an Object; it is cast to View so the buttons can be
        // found by id.
        View page = (View) adapter.instantiateItem(new FrameLayout(RuntimeEnvironment.getApplication()), 0);

        // Options fill the buttons in list order: the first option goes to aspect1 and the second
        // to aspect2.
        assertEquals("Tight", ((Button) page.findViewById(R.id.aspect1)).getText().toString());
        assertEquals("Loose", ((Button) page.findViewById(R.id.aspect2)).getText().toString());
    }
}
