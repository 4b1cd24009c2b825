/*
 * Holds an image entry's text value and its image URL, each under the JSON key of the same name.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.model4.BaseModel;
import com.google.gson.annotations.SerializedName;

public class ImageValue extends BaseModel {
    @SerializedName("value")
    public String value;
    @SerializedName("imageUrl")
    public String imageUrl;
}
