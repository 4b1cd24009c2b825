package entity;

import java.io.Serializable;

import widget.data.WidgetOption;

/**
 * Serializable text with an integer index and an optional widget option.
 */
public class IndexedText implements Serializable {
  public String text;
  public int index;
  public WidgetOption option;
}
