package pagemodels;

import app.model.page3.PageBase;

/**
 * Value the PageTypeAdapter adapter carries under one of its keys.
 */
public class SwatchPage extends PageBase {
}
