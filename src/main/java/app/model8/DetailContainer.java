/*
 * Declares a container whose page is a DetailPage, plus named subpages.
 */
package app.model8;

import java.util.Map;

public class DetailContainer extends Container<DetailPage> {

    public Map<String, PageContainer> subpages;
}
