/*
 * Holds one notification as plain data: its action, timestamp, ids, text, title, type, images,
 * layout type and read state. Each value is available both as a public field and through a getter
 * and setter. No method checks or changes values, so any reference field stays null until it is
 * set.
 */
package notification.model;

import java.util.Map;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class Notification2 {


    public RenderableAction action;
    /**
     * This is a boxed Long, so a missing timestamp stays null, and unboxing it without a check
     * throws NullPointerException.
     */
    public Long timestamp;
    public String id;

    public String text;
    public String title;
    public String type;
    /**
     * Image values are untyped and keyed by string, so each caller must cast a value to the shape
     * it expects.
     */
    public Map<String, Object> images;
    public String dynamicImageUrl;
    /**
     * This is a primitive boolean, so a notification whose read flag was never set reads as false.
     */
    public boolean read;
    public String uid;
    public String layoutType;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getDynamicImageUrl() {
        return dynamicImageUrl;
    }

    public void setDynamicImageUrl(String dynamicImageUrl) {
        this.dynamicImageUrl = dynamicImageUrl;
    }

    public String getId() {

        return id;
    }

    public Map<String, Object> getImages() {
        return images;
    }

    public void setImages(Map<String, Object> images) {
        this.images = images;
    }

    public String getText() {

        return text;
    }

    public String getTitle() {

        return title;
    }

    public String getType() {
        return type;
    }

    public RenderableAction getAction() {
        return action;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setAction(RenderableAction action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
