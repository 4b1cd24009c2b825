package app.search;

import java.io.Serializable;

/**
 * Value the SearchBarAdapter adapter carries under one of its keys.
 */
public class CyvaLorItem implements Serializable {
}
