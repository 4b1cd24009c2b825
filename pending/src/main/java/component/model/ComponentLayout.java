package component.model;

import Lg.l_2;

/**
 * One public layout field, null until assigned or deserialized.
 */
public class ComponentLayout {

  public l_2 layout;
}
