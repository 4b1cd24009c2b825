/*
 * Response metadata subtype holding a RenderableAction, which Gson reads from the JSON key
 * "action", plus a request id.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import baseresponsemodel.ResponseMeta2;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class ActionComponent extends ResponseMeta2 {

    @SerializedName("action")
    public RenderableAction action;

    public String requestId;
}
