/*
 * Extends OfferCallout with text, an icon, textType and speechKey strings.
 */
package app.ui;

public class CalloutComponentData extends OfferCallout {
    public String text;

    public ImageComponent icon;
    public String textType;
    public String speechKey;
}
