/*
 * Serializable article record with a title, body, author and nullable Long timestamp.
 */
package app.snapshot;

import java.io.Serializable;

public class Article implements Serializable {
    public String title;
    public String body;
    public String author;
    public Long timestamp;
}
