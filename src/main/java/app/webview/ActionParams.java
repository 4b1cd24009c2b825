/*
 * Mutable holder pairing an AppAction with a params string.
 */
package app.webview;

import com.flipkart.shopsy.urlmanagement.AppAction;

public class ActionParams {
    private AppAction action;
    /**
     * Starts as an empty string, so getParams returns non-null until setParams(null) is called.
     */
    private String params = "";

    public AppAction getAction() {
        return action;
    }

    public String getParams() {
        return params;
    }

    public void setAction(AppAction action) {
        this.action = action;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
