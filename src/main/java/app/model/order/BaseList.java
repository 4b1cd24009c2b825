/*
 * Adds to ItemGroup's total, summary and entries a limit, cursor, hasMore flag and sort image,
 * plus media fields such as sources, aspect ratio, thumbnail and duration.
 */
package app.model.order;

import app.ui.ImageComponent;
import app.ui.CallOut;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * This class contains the details of the base page.
 *
 */
public class BaseList<T extends Priced> extends ItemGroup<T> {
    public int limit;
    public ImageComponent sort;
    public String cursor;
    public boolean hasMore;

    /**
     * This list is separate from the inherited entries list.
     */
    public List<T> sources;
    public Double aspectRatio;
    public ValueWrapper<CallOut> theaterModeCallOut;
    public String groupId;
    public boolean autoPlay;
    public ImageComponent thumbnail;
    public int durationInSec;
}
