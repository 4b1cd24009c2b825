/*
 * Holds one policy document in public fields. Only description carries Gson annotations, so the
 * other fields map by their Java names. The fields meta, sections and attachments nest
 * SettingsEntry, ListItem and KeyValue models.
 */
package app.policy;

import java.io.Serializable;
import java.util.List;

/**
 * Policy document with texts, flags, settings and item lists.
 */
public class PolicyDocument implements Serializable {
    public String id;
    public String code;
    public String version;
    public String locale;
    public String region;

    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("description")
    public String description;

    /**
     * These primitive booleans default to false when their keys are missing from the JSON.
     */
    public boolean enabled;
    public boolean visible;
    public boolean required;

    public SettingsEntry meta;

    public String type;
    public String source;

    public String title;
    public String subtitle;
    public String footer;
    public String linkText;
    public String link;

    public String label;
    public List<ListItem> sections;
    public List<KeyValue> attachments;
}
