/*
 * Records a visitor registered in a chat domain: id, domain and domain key, display name and
 * image, access token, status, a test-account flag, and registration and modification times. The
 * five-argument constructor stamps both times from the clock. The six-argument one runs it first
 * and then sets the test flag. The no-argument constructor and setters let a serializer fill the
 * fields directly.
 */
package com.flipkart.uag.chat.model;

import java.io.Serializable;

public class RegisteredVisitor implements Serializable {

    private String visitorId;
    private Domain domain;
    private String domainKey;
    private String visitorName;
    private String imageUrl;
    /**
     * Held as a plain string and left out of toString.
     */
    private String accessToken;
    /**
     * Status defaults to ACTIVE and the test flag to false, including for the no-argument
     * constructor.
     */
    private VisitorStatus visitorStatus = VisitorStatus.ACTIVE;
    private boolean isTestAccount = false;
    private long registerTime;
    private long lastModifiedTime;

    public RegisteredVisitor() {
    }

    public RegisteredVisitor(String visitorId, Domain domain, String domainKey, String visitorName, String accessToken) {
        this.visitorId = visitorId;
        this.domain = domain;
        this.domainKey = domainKey;
        this.visitorName = visitorName;
        this.accessToken = accessToken;
        // Two separate clock reads, so registerTime and lastModifiedTime can differ by a
        // millisecond or more.
        this.registerTime = System.currentTimeMillis();
        this.lastModifiedTime = System.currentTimeMillis();
    }

    public RegisteredVisitor(String visitorId, Domain domain, String domainKey, String visitorName, String accessToken,
                             boolean isTestAccount) {
        // Delegates first so the timestamps are set before isTestAccount replaces its false
        // default.
        this(visitorId, domain, domainKey, visitorName, accessToken);
        this.isTestAccount = isTestAccount;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getDomainKey() {
        return domainKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLastModifiedTime() {
        return lastModifiedTime;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public VisitorStatus getVisitorStatus() {
        return this.visitorStatus;
    }

    public boolean isTestAccount() {
        return isTestAccount;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public void setDomainKey(String domainKey) {
        this.domainKey = domainKey;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsTestAccount(boolean isTestAccount) {
        this.isTestAccount = isTestAccount;
    }

    public void setLastModifiedTime(long lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public void setVisitorStatus(VisitorStatus visitorStatus) {
        this.visitorStatus = visitorStatus;
    }

    @Override
    public String toString() {
        // Prints visitorId, domain and visitorStatus under the same User:{ label that
        // RegisteredUser uses, so the label alone does not tell the two apart.
        return "User:{" +
                "visitorId='" + visitorId + '\'' +
                ", domain='" + domain + '\'' +
                ", visitorStatus='" + visitorStatus + '\'' +
                '}';
    }

    /**
     * Independent of RegisteredUser.AccountState, although both hold ACTIVE and INACTIVE.
     */
    public static enum VisitorStatus {
        ACTIVE, INACTIVE
    }
}
