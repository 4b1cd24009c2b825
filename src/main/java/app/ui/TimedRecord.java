/*
 * Component with category, source, a primitive timestamp and a nullable duration.
 */
package app.ui;

public class TimedRecord extends BaseComponent {

    public String category;
    public String source;
    public long timestamp;
    public Long duration;
}
