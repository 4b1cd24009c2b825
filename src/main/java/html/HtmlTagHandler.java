package html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the list tags that Html.fromHtml leaves out: each list starts on a new line and each
 * item is a bulleted line.
 */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if ("ul".equalsIgnoreCase(tag) || "ol".equalsIgnoreCase(tag)) {
            newLine(output);
        } else if ("li".equalsIgnoreCase(tag)) {
            if (opening) {
                newLine(output);
                output.append("\u2022 ");
            } else {
                newLine(output);
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
