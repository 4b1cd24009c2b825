/*
 * Widget variant holding text, a hint and an enabled flag.
 */
package model;

public class TextWidget extends Widget {
    public String text;
    public String hint;
    public boolean enabled;

}
