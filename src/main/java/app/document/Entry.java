package app.document;

import java.io.Serializable;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Pairs a string key with one RenderableAction value; both start null.
 */
public class Entry implements Serializable {
    public String key;
    public RenderableAction value;
}
