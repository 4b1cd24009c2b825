/*
 * Holds the action part of a consent payload in public fields filled by Gson. The annotated fields
 * read snake_case JSON keys, while id and consentContext keep their Java names.
 */
package app.consent;

import java.io.Serializable;

/**
 * Metadata describing the consent action: display text, URL, type and context.
 */
public class ActionMeta implements Serializable {
    public String id;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("display_text")
    public String displayText;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action_url")
    public String actionUrl;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("action_type")
    public String actionType;

    public ConsentContext consentContext;
}
