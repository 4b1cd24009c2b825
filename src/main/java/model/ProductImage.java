package model;

import java.io.Serializable;

/**
 * Model read and written by ProductImageTypeAdapter.
 */
public class ProductImage implements Serializable {
    public String imageUrl;
    public String aspectRatio;
}
