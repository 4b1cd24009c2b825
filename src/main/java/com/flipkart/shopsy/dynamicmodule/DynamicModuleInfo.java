/*
 * Holds the mutable state of one dynamic module install: name, display title, session id, status
 * and error codes, and download percent, each with a plain getter and setter. The title is looked
 * up from the module name when the object is built, and clone gives an independent copy.
 */
package com.flipkart.shopsy.dynamicmodule;

public class DynamicModuleInfo implements Cloneable {
    private int downloadPercent;
    private int errorCode;
    private String name;
    /**
     * Stays -1 until setSessionId is called.
     */
    private int sessionId = -1;
    private int statusCode;
    private String title;

    public DynamicModuleInfo(String moduleName) {
        name = moduleName;
        title = DynamicModuleUtils.getModuleTitle(moduleName);
    }

    public int getDownloadPercent() {
        return downloadPercent;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getName() {
        return name;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public void setDownloadPercent(int percent) {
        downloadPercent = percent;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public DynamicModuleInfo clone() throws CloneNotSupportedException {
        return (DynamicModuleInfo) super.clone();
    }
}
