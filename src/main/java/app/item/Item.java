/*
 * Abstract serializable base for the item types, giving each a public title.
 */
package app.item;

import java.io.Serializable;

public abstract class Item implements Serializable {
  public String title;
}
