/*
 * Action with TitleText lines, a url and a color; label defaults to PAY NOW.
 */
package app.ui;

public class PayNowAction extends BaseComponent {
    public TitleText title;
    public TitleText subtitle;
    public String label = "PAY NOW";
    public String url;
    public String buttonColor;
}
