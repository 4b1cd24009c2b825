package app.model.order;

import app.ui.ImageComponent;

/**
 * This class contains the details of the base page.
 *
 */
public class BaseList<T extends Priced> extends ItemGroup<T> {
    /**
     * Paging fields; limit starts at 0 and hasMore at false.
     */
    public int limit;
    public ImageComponent sort;
    public String cursor;
    public boolean hasMore;
}
