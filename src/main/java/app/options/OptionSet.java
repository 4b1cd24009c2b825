package app.options;

import java.io.Serializable;

/**
 * The options of an offer item; its one caller only creates it.
 */
public class OptionSet implements Serializable {
}
