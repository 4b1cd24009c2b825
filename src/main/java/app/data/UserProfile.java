/*
 * Serializable profile holding a name, a nullable age, a tag list and a string attribute map.
 */
package app.data;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UserProfile implements Serializable {
    public String name;

    public Integer age;

    public List<String> tags;

    public Map<String, String> attributes;
}
