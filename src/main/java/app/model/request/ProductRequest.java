package app.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * Model read and written by ProductRequestAdapter.
 */
public class ProductRequest implements Serializable {
    public List<String> sharedProductLink;
    public String pid;
}
