package app.model.order;

import wrapper.ValueWrapper;
import app.ui.CallOut;

import java.io.Serializable;
import java.util.List;

/** Store details of the whole item page. */
public class ItemGroup<T extends Priced> implements Serializable {
  /** Price. */
  public double total;

  /** Price details. */
  public ValueWrapper<CallOut> summary;

  /** List of items. */
  public List<T> entries;
}
