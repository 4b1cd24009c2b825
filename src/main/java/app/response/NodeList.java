/*
 * ListSection specialised to ButtonData, with no members of its own.
 */
package app.response;

import app.model8.ListSection;
import app.ui.ButtonData;

public class NodeList extends ListSection<ButtonData> {

}
