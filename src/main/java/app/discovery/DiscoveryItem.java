/*
 * Bean for one discovery value. Resource and metadata start as empty instances, so their getters
 * return non-null until a setter stores null. The fields are public, so the accessors and direct
 * field access see the same values.
 */
package app.discovery;

import com.flipkart.mapi.model.discovery.IdDescription;

import browsemodel.Resource;

public class DiscoveryItem {
    public String title;
    public int count;
    public Resource resource =  new Resource();
    public IdDescription metadata =    new IdDescription();

    public int getCount() {
        return count;
    }

    public IdDescription getMetadata()
    {
        return metadata;
    }

    public Resource getResource() {
        return resource;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMetadata(IdDescription metadata) {
        this.metadata = metadata;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
