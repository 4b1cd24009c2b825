/*
 * Component with a kind string, a nullable weight and a target image.
 */
package app.ui;

public class TargetRecord extends BaseComponent {

    public String kind;
    public Double weight;
    public ImageComponent target;
}
