package page;

import abmodel.AbId;

import java.io.Serializable;
import java.util.List;

/**
 * Value the MetaInfoTypeAdapter adapter carries under one of its keys.
 */
public class PageInfo implements Serializable {
    /**
     * The A/B experiment ids the page was built with.
     */
    public List<AbId> entries;
}
