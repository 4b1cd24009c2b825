/*
 * Runs one Robolectric test of ActionConverter.getRomeFromMapiAction on an action built from two
 * strings.
 */
package app.actionutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Converting a page action into the form the router takes. */
@RunWith(RobolectricTestRunner.class)
public class ActionConverterTest {

    @Test
    public void anActionWithoutATypeConverts() {
        RenderableAction action = new RenderableAction("PRODUCT_PAGE", "/p/x");
        RenderableAction converted = ActionConverter.getRomeFromMapiAction(action);
        // The converted action keeps the url "/p/x" but comes back with a null type, even though
        // the source was built with a non-null first string.
        assertNull(converted.type);
        assertEquals("/p/x", converted.url);
    }
}
