/*
 * Adds requester context to BaseFrame: the requesting visitor, a user-side timestamp, and device,
 * domain and platform fields marked @Exclude. The only constructor takes a FrameType, so each
 * subclass must name its type. Its toString lists only these fields; the shown subclasses override
 * it with their own formats.
 */
package com.flipkart.uag.chat.model.frame;

import com.flipkart.uag.chat.model.Domain;
import com.flipkart.uag.chat.model.Exclude;
import com.flipkart.uag.chat.model.enums.FrameType;

import java.io.Serializable;

public class ChatFrame extends BaseFrame implements Serializable {

    @Exclude
    private String deviceId;
    @Exclude
    private Domain domain;
    @Exclude
    private String platform;
    private String requestingVisitorId;
    /**
     * Kept apart from BaseFrame's timeStamp, which the constructor takes from the local clock;
     * this one stays 0 until set.
     */
    private long userTimeStamp;

    public ChatFrame(FrameType type) {
        super(type);
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getPlatform() {
        return platform;
    }

    public String getRequestingVisitorId() {
        return requestingVisitorId;
    }

    public long getUserTimeStamp() {
        return userTimeStamp;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRequestingVisitorId(String requestingVisitorId) {
        this.requestingVisitorId = requestingVisitorId;
    }

    public void setUserTimeStamp(long userTimeStamp) {
        this.userTimeStamp = userTimeStamp;
    }

    @Override
    public String toString() {
        // Prints domain through its own toString, so a null domain shows as null.
        return "ChatFrame{" + "requestingVisitorId='" + requestingVisitorId + '\'' + ", deviceId='" + deviceId + '\'' + ", platform='" + platform + '\''
                + ", domain=" + domain + ", userTimeStamp=" + userTimeStamp + '}';
    }

}
