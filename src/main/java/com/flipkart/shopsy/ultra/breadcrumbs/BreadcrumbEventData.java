/*
 * Batch record that pairs one breadcrumb event with a batching Tag; its constructor is
 * package-private, so only this package creates instances.
 */
package com.flipkart.shopsy.ultra.breadcrumbs;

import com.flipkart.batching.core.data.Tag;
import com.flipkart.batching.core.data.TagData;

public class BreadcrumbEventData extends TagData {

     private ultramodel.BreadcrumbEvent event;

    BreadcrumbEventData(Tag tag, ultramodel.BreadcrumbEvent event) {
        super(tag);
        this.event = event;
    }

    public ultramodel.BreadcrumbEvent getEvent() {
        return event;
    }

}
