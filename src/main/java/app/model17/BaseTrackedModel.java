/*
 * BaseEntity subtype adding no members; the click and impression tracking models extend it.
 */
package app.model17;

import app.cart.model.BaseEntity;

public class BaseTrackedModel extends BaseEntity {

}
