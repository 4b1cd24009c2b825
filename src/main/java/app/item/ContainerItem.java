/*
 * An Item holding a caption and a list of child items, so items can nest.
 */
package app.item;

import java.util.List;

public class ContainerItem extends Item {
  public Caption caption;
  public List<Item> children;
}
