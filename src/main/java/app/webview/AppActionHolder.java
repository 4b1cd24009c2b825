package app.webview;

import com.flipkart.shopsy.urlmanagement.AppAction;

/**
 * Holds the app action and the corresponding parameters.
 */
public class AppActionHolder {
    private AppAction action;
    /**
     * Starts as "", not null, and is null only after setParams(null).
     */
    private String params = "";

    /**
     * @return the app action to be performed.
     */
    public AppAction getAction() {
        return action;
    }

    /**
     * @return the parameters to be sent alonf with App action.
     */
    public String getParams() {
        return params;
    }

    /**
     * Sets the app action to be performed.
     *
     * @param action
     */
    public void setAction(AppAction action) {
        this.action = action;
    }

    /**
     * @param params the parameters to be sent along with App action.
     */
    public void setParams(String params) {
        this.params = params;
    }

}
