/*
 * Pairs a Measurement with a single Wrapper that has no type argument, so any subclass fits.
 */
package app.catalog;

import app.model4.BaseModel;

public class ReferenceLink extends BaseModel {
    public Measurement measurement;

    public Wrapper wrapper;
}
