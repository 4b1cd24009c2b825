/*
 * Serializable text record with a name, title, subtitle, author, body and string lists, plus two
 * lists of Flag groups and two string-to-string maps.
 */
package app.document;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Document implements Serializable {
    public String name;
    public List<List<Flag>> flagGroups;
    public Map<String, String> meta;
    public List<String> lines;
    public String title;
    public String subtitle;
    public List<String> tags;

    public List<List<Flag>> sections;
    public Map<String, String> attributes;
    public String author;
    public String body;
    public List<String> notes;
}
