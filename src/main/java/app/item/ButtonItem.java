/*
 * Item subtype that adds a public label string to the inherited title.
 */
package app.item;

public class ButtonItem extends Item {
  public String label;
}
