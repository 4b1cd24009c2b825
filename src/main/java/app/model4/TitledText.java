package app.model4;

/**
 * Title, subtitle, label and code strings.
 */
public class TitledText extends BaseModel {
    public String title;
    public String subtitle;
    public String label;
    public String code;
}
