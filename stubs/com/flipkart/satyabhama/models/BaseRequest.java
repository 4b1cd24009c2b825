// Stand-in for the maker's image library (satyabhama): what every image request carries besides its source.
package com.flipkart.satyabhama.models;

public interface BaseRequest {
    int getDefaultResourceId();

    void setDefaultResourceId(int defaultResourceId);

    int getErrorResourceId();

    void setErrorResourceId(int errorResourceId);

    int getNullResourceId();

    void setNullResourceId(int nullResourceId);

    void setScaleType(String scaleType);
}
