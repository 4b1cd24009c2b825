/*
 * Describes what a selectable bucket entry must expose: display text, a thumbnail or image URL, a
 * parent key, its item, and a selected count computed from a caller-supplied map.
 */
package app.selection;

import android.content.Context;
import android.widget.ImageView;

import com.flipkart.dip.interfaces.SelectableItem;

import java.util.LinkedHashMap;

public  interface SelectableBucketItem {
    void loadThumbnailImageInto(Context context, ImageView view);
    public String getLabel();
    public int getSelectedCount(LinkedHashMap<String, SelectableItem> map) ;
    public String getKeyIfParent();
    public String getImageURLString();
    public SelectableItem getSelectableItem();
}
