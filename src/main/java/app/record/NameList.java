/*
 * Serializable holder for a single list of name strings.
 */
package app.record;

import java.io.Serializable;
import java.util.List;

public class NameList implements Serializable
{
    public List<String> names;
}
