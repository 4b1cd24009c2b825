package widget;

import com.flipkart.mapi.model.component.data.renderables.PriceData;
import com.flipkart.mapi.model.component.data.renderables.RatingData;
import com.flipkart.mapi.model.component.data.renderables.WidgetFlagsData;
import com.flipkart.mapi.model.discovery.Media;
import com.flipkart.rome.datatypes.response.product.Titles;

/**
 * Model read and written by ProductWidgetTypeAdapter: a product as the product widget shows it.
 */
public class ProductWidgetData {
    public Titles titles;
    public Media media;
    public PriceData pricing;
    public RatingData rating;
    public WidgetFlagsData flags;
    public String type;
}
