/*
 * Text node model with a title, subtitle, optional count, text and a Padding margin.
 */
package app.model12;

public class TextNode extends Node {
    public String title;
    public String subtitle;
    public Integer count;
    public String text;
    public Padding margin;
}
