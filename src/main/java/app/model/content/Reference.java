/*
 * Serializable string key and value pair with an integer order.
 */
package app.model.content;

import java.io.Serializable;

public class Reference implements Serializable {
    public String value;

    public int order;

    public String key;

}
