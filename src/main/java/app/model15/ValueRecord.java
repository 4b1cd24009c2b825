/*
 * Serializable record holding four public, unvalidated string fields.
 */
package app.model15;

import java.io.Serializable;

public class ValueRecord implements Serializable{
    public String name;
    public String url;
    public String type;
    public String text;

}
