/*
 * Models one inbox message whose equals and hashCode both cover all ten constructor properties, so
 * messages built from the same values match in sets and maps. Because isClicked is a var used by
 * both methods, changing it alters the message's hash code and equality. A message already stored
 * in a hash-based collection may then no longer be found there.
 */
package inbox

import app.navigation3.BaseAction

import org.json.JSONObject

class InboxMessage(
    val id : Long,
    val campaignId: String,
    val textContent: TextContent,
    val action: List<BaseAction>,
    var isClicked : Boolean,
    val tag : String,
    val receivedTime : String,
    val expiry : String,
    val mediaContent : MediaContent?,
    val payload: JSONObject,
) {
    /**
     * Returns true at once for the same instance and false for any non-InboxMessage. It then
     * compares fields in declaration order and stops at the first difference. Two null
     * mediaContent values count as equal. Android's JSONObject does not override equals, so
     * payloads match only when both messages hold the same instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InboxMessage) return false

        if (id != other.id) return false
        if (campaignId != other.campaignId) return false
        if (textContent != other.textContent) return false
        if (action != other.action) return false
        if (isClicked != other.isClicked) return false
        if (tag != other.tag) return false
        if (receivedTime != other.receivedTime) return false
        if (expiry != other.expiry) return false
        if (mediaContent != other.mediaContent) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Folds the fields into a running value, multiplying by 31 before each addition, in the same
     * order equals checks them. This keeps equal messages on equal hash codes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + textContent.hashCode()
        result = 31 * result + action.hashCode()
        // the clicked flag contributes 1 or 0
        result = 31 * result + (if (isClicked) 1 else 0)
        result = 31 * result + tag.hashCode()
        result = 31 * result + receivedTime.hashCode()
        result = 31 * result + expiry.hashCode()
        // A null mediaContent adds 0, in line with equals treating two nulls as equal.
        result = 31 * result + (mediaContent?.hashCode() ?: 0)
        result = 31 * result + payload.hashCode()
        return result
    }

    override fun toString(): String {
        return "InboxMessage(id=$id, campaignId=$campaignId, textContent=$textContent, action=$action, isClicked=$isClicked, tag=$tag, receivedTime=$receivedTime, expiry=$expiry, mediaContent=$mediaContent, payload=$payload)"
    }
}
