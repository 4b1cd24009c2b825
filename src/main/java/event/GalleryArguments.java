package event;

import com.flipkart.mapi.model.component.PageContextResponse;

import java.util.List;

import app.product.model.ProductWidgetData;

/**
 * What the product image gallery opens with: the media, the selected index, the product title
 * and the product page context.
 */
public class GalleryArguments {
    public final int selectedIndex;
    public final List<ProductWidgetData> mediaList;
    public final String title;
    public final PageContextResponse pageContext;

    public GalleryArguments(int selectedIndex, List<ProductWidgetData> mediaList, String title, PageContextResponse pageContext) {
        this.selectedIndex = selectedIndex;
        this.mediaList = mediaList;
        this.title = title;
        this.pageContext = pageContext;
    }
}
