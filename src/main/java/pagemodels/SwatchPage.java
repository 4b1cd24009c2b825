package pagemodels;

import java.io.Serializable;

/**
 * Value the PageTypeAdapter adapter carries under one of its keys.
 */
public class SwatchPage implements Serializable {
}
