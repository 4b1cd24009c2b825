/*
 * Holds page meta data: an id, paging and caching flags, labels, a badge, pricing and an action.
 */
package app.model8;

import java.io.Serializable;

public class Meta2 implements Serializable {

    public String id;

    /**
     * Primitive, so it reads false until it is set.
     */
    public boolean hasMore;

    public Boolean cacheable;
    public Boolean sticky;
    public String primaryLabel;
    public String secondaryLabel;

    public Badge badge;
    public Pricing pricing;
    public Action2 action;
}
