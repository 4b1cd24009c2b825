/*
 * Button with TitleText lines, url, colors and buttonText; label defaults to BUY NOW.
 */
package app.ui;

public class TitleButtonData extends BaseComponent {
    public TitleText title;
    public TitleText subtitle;
    public String label = "BUY NOW";
    public String url;

    public TitleText titleValue;
    public TitleText subTitleValue;
    public String buttonText;
    public String buttonBgColor;
}
