package page;

import java.io.Serializable;

/**
 * Value the MetaInfoTypeAdapter adapter carries under one of its keys.
 */
public class PageInfo implements Serializable {
}
