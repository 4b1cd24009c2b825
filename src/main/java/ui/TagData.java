package ui;

import java.io.Serializable;

/**
 * Value the LockinCardTypeAdapter adapter carries under one of its keys.
 */
public class TagData implements Serializable {
}
