/*
 * PageContext for swatches: a product id and a list of ProductSwatchContext entries, under keys
 * productId and productSwatchContexts.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import com.flipkart.mapi.model.models.PageContext;

import swatch.ProductSwatchContext;

import java.util.List;

public class SwatchPageContext extends PageContext {
    @SerializedName("productId")
    public String productId;

    @SerializedName("productSwatchContexts")
    public List<ProductSwatchContext> productSwatchContexts;
}
