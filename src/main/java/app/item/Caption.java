/*
 * Serializable holder for a single text string, used as a ContainerItem's caption.
 */
package app.item;

import java.io.Serializable;

public class Caption implements Serializable {
  public String text;
}
