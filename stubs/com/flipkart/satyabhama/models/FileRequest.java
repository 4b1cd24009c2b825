// Stand-in for the maker's image library (satyabhama): a request for an image file on the device.
package com.flipkart.satyabhama.models;

import java.io.File;

public class FileRequest implements BaseRequest {
    private final File file;
    private int defaultResourceId;
    private int errorResourceId;
    private int nullResourceId;
    private String scaleType;

    public FileRequest(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    @Override
    public int getDefaultResourceId() {
        return defaultResourceId;
    }

    @Override
    public void setDefaultResourceId(int defaultResourceId) {
        this.defaultResourceId = defaultResourceId;
    }

    @Override
    public int getErrorResourceId() {
        return errorResourceId;
    }

    @Override
    public void setErrorResourceId(int errorResourceId) {
        this.errorResourceId = errorResourceId;
    }

    @Override
    public int getNullResourceId() {
        return nullResourceId;
    }

    @Override
    public void setNullResourceId(int nullResourceId) {
        this.nullResourceId = nullResourceId;
    }

    @Override
    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }
}
