// Stands in for the MoEngage inbox JSON helper (`inboxhelper.InAppJsonConverter`), which no registry serves here:
// writes an inbox and its messages as JSON.
package inboxhelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import inbox.InboxData;
import inbox.InboxMessage;

public class InAppJsonConverter {

    public static JSONObject toJson(InboxData inboxData) throws JSONException {
        JSONArray messages = new JSONArray();
        for (InboxMessage message : inboxData.getInboxMessages()) {
            messages.put(new JSONObject()
                    .put("id", message.getId())
                    .put("campaignId", message.getCampaignId())
                    .put("title", message.getTextContent().getTitle())
                    .put("message", message.getTextContent().getMessage())
                    .put("summary", message.getTextContent().getSummary())
                    .put("isClicked", message.isClicked())
                    .put("tag", message.getTag())
                    .put("receivedTime", message.getReceivedTime())
                    .put("expiry", message.getExpiry())
                    .put("payload", message.getPayload()));
        }
        return new JSONObject().put("messages", messages);
    }
}
