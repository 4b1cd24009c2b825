package event;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

/**
 * Posted on the default event bus to share a product page: its id, title and url, with the
 * action that asked for it.
 */
public class ShareEvent {
    private final String productId;
    private final String title;
    private final String shareUrl;
    private final RenderableAction action;

    public ShareEvent(String productId, String title, String shareUrl, RenderableAction action) {
        this.productId = productId;
        this.title = title;
        this.shareUrl = shareUrl;
        this.action = action;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public RenderableAction getAction() {
        return action;
    }
}
