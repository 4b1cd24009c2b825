/*
 * Declares a generic container pairing meta data, a typed page and a list of sections.
 */
package app.model8;

import java.io.Serializable;
import java.util.List;

public class Container<T extends PageData> implements Serializable {

    public Meta2 meta;
    public T page;
    public List<BaseSection> sections;
}
