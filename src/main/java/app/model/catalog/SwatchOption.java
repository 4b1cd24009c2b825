/*
 * Bean for a swatch option with an availability flag, an id and an image URL, each public and with
 * accessors.
 */
package app.model.catalog;

import com.google.gson.annotations.SerializedName;

public class SwatchOption {

    public boolean available;

    public String id;

    /**
     * Gson reads and writes this field under the dotted JSON key shown, so a plain imageUrl key is
     * not bound to it.
     */
    @SerializedName("product.swatch.palette.imageUrl")
    public String imageUrl;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
