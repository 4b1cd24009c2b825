/*
 * Serializable record of card text, image, link and styling fields, without logic.
 */
package cardmodel;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by SearchCardAdapter.
 */
public class SearchCard implements Serializable {
    public String type;
    public String title;
    public String text;
    public String subText;
    /**
     * Nested integer lists; callers must allow for null at either level.
     */
    public List<List<Integer>> secondaryIndices;
    public CardActionPrompt actionPrompt;
    public String imageId;
    public String imageUrl;
    public String clickUrl;
    public String styling;
    public String attractor;
}
