package app.model.order;

import app.ui.CallOut;
import java.util.List;
import wrapper.ValueWrapper;

/** Store details of an item group with an offset. */
public class BaseOffers<T extends Priced> extends ItemGroup<T> {
  /**
   * Offset of this group; starts at 0 when not set.
   */
  public int offset;

    public List<T> sources;
    public Double aspectRatio;
    public ValueWrapper<CallOut> theaterModeCallOut;
    public int displayDurationInSec;
}
