/*
 * Carries the decoded result as a single RenderableAction and nothing more.
 */
package urldecoder;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import java.io.Serializable;

/**
 * Response body of MapiService.decodeUrl.
 */
public class DecodedUrl implements Serializable {
    public RenderableAction action;
}
