/*
 * Entity pairing a wrapped product form layout with a wrapped offers container.
 */
package app.request2;

import app.model8.BaseEntity;
import app.model12.Container;
import app.model12.FormLayout;

import wrapper.ValueWrapper;

public class OffersRequest extends BaseEntity {
    public ValueWrapper<FormLayout> products;
    public ValueWrapper<Container> offers;
}
