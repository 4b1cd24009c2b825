/*
 * Bean for a titled discovery section holding its DiscoveryItem values. The list starts empty and
 * metadata starts null.
 */
package app.discovery;

import com.flipkart.mapi.model.discovery.SelectableText;

import java.util.ArrayList;

public class DiscoverySection {
    public String title;
    public SelectableText metadata ;
    public ArrayList<DiscoveryItem> values = new ArrayList<>();

    public SelectableText getMetadata() {
        return metadata;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<DiscoveryItem> getValue() {
        return values;
    }

    public void setMetadata(SelectableText metadata) {
        this.metadata = metadata;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getValue.
     */
    public void setValues(ArrayList<DiscoveryItem> values) {
        this.values = values;
    }
}
