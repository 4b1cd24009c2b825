/*
 * Looks up resource ids kept as numeric constants in ViewIds, Layout2 and DrawableIds through the
 * application's resources and checks the entry name each resolves to. It also checks that
 * ViewIds.action_bar equals R.id.action_bar. A constant out of step with the generated ids would
 * name a different resource, or the lookup would throw.
 */
package com.flipkart.shopsy;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void idsHeldAsNumbersNameTheirResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("about_app_container", context.getResources().getResourceEntryName(ViewIds.about_app_container));
        assertEquals("upvotecount", context.getResources().getResourceEntryName(ViewIds.upvotecount));
        assertEquals(R.id.action_bar, ViewIds.action_bar);
        assertEquals("abc_action_bar_title_item", context.getResources().getResourceEntryName(app.resources4.Layout2.abc_action_bar_title_item));
        assertEquals("exo_controls_fastforward", context.getResources().getResourceEntryName(com.flipkart.media.DrawableIds.exo_controls_fastforward));
    }
}
