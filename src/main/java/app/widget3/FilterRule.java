/*
 * One entry of a data list: a fixed flag and two raw JSON objects, action and value, read-only
 * through getters and left untyped for callers to interpret.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class FilterRule {
    @SerializedName("fixed")
    public boolean fixed;
    @SerializedName("action")
    public com.google.gson.JsonObject action;
    @SerializedName("value")
    public com.google.gson.JsonObject value;

    public com.google.gson.JsonObject getAction() {
        return this.action;
    }

    public com.google.gson.JsonObject getValue() {
        return this.value;
    }

    public boolean isFixed() {
        return this.fixed;
    }
}
