package app.model4;

import java.util.List;

/**
 * Text with a list of lines, a primary text and a second text list.
 */
public class TextContent extends BaseModel{
    public String text;
    public List<String> lines;

    public String primaryText;
    public List<String> textList;
}
