package app.model8;

import java.util.Map;
import java.util.List;

/**
 * Detail container that also holds nested page containers, keyed by string.
 */
public class DetailContainer extends Container<DetailPage> {

    public Map<String, PageContainer> subpages;

    public Meta2 pageMeta;
    public List<BaseSection> slots;
    public DetailPage pageData;
}
