/*
 * Holds one swatch option: its value, listing and product ids, finish, image and palette urls,
 * palette colors, a description map and a grade.
 */
package swatches;

import grading.Grade;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Model read and written by SwatchAdapter.
 */
public class Swatch implements Serializable {
    public String value;
    public String listingId;
    public String productId;
    public String colorFinish;
    public String imageUrl;
    public String paletteUrl;
    public List<ColorCode> paletteColorCodes;
    public Map<String, String> description;
    public Grade grade;
}
