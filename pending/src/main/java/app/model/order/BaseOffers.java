package app.model.order;

/** Store details of an item group with an offset. */
public class BaseOffers<T extends Priced> extends ItemGroup<T> {
  /**
   * Offset of this group; starts at 0 when not set.
   */
  public int offset;
}
