/*
 * Sponsored item with an image Page and a boxed Double ratio.
 */
package app.model4;

public class SponsoredContent extends BaseModel {
    public Page image;
    public Double ratio;

    public Page a;
    public Double b;
}
