package servicemodel;

import java.io.Serializable;

/**
 * Model read and written by ProductTypeAdapter.
 */
public class Product implements Serializable {
    public String productId;
}
